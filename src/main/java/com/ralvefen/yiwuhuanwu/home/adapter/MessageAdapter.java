/*
 * Binds each MessageBean to item_message_layout as a conversation row with time, title, content,
 * avatar and an unread dot. A null head_img marks a system message, which gets the fixed title
 * 系统消息 and the launcher icon as its avatar. Other messages use their own title and head_img.
 */
package com.ralvefen.yiwuhuanwu.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.bumptech.glide.Glide;
import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.home.bean.MessageBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MessageAdapter extends BaseRecyclerAdapter<MessageBean>{

    private Context mContext;
    /**
     * One formatter is shared by every bind. It gives only year, month and day, using
     * Locale.CHINA.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);//设置日期格式

    public MessageAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_message_layout;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        MessageBean msg = getItem(position);
        CircleImageView  headIv= (CircleImageView) holder.getView(R.id.iv_head);
        ImageView ivMsgNotRead= (ImageView) holder.getView(R.id.iv_msg_not_read);
        if(msg.head_img==null){
            if(msg.ctime!=null){
                // In the system branch ctime is read as seconds and multiplied by 1000, so
                // "1500000000" becomes 1500000000000 milliseconds. A non-numeric ctime throws
                // NumberFormatException.
                holder.setText(R.id.time, df.format(new Date(Long.parseLong(msg.ctime ) * 1000L)));
            } else {
                holder.setText(R.id.time, "");
            }
            holder.setText(R.id.title, "系统消息");
            Glide.with(mContext).load(R.mipmap.ic_launcher).into(headIv);


        }else{

            if(msg.ctime!=null){
                // In this branch ctime goes to Date unscaled, so it is taken as milliseconds.
                holder.setText(R.id.time, df.format(new Date(Long.parseLong(msg.ctime))));
            } else {
                holder.setText(R.id.time, "");
            }
            holder.setText(R.id.title, msg.title);
            Glide.with(mContext).load(msg.head_img).into(headIv);
        }
        // Visibility is set in both branches, so a recycled row never keeps the dot from an
        // earlier message.
        if(msg.isHaveMsg){
            ivMsgNotRead.setVisibility(View.VISIBLE);
        }else{
            ivMsgNotRead.setVisibility(View.GONE);
        }

        holder.setText(R.id.chat,  msg.content);

    }
}
