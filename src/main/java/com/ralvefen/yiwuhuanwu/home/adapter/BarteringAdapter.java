/*
 * Binds collected-item entries to rows showing the title, the owner's nickname, a sex icon, an
 * image loaded with Glide and a start time formatted by TimeTool.countdownFormat.
 */
package com.ralvefen.yiwuhuanwu.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.bumptech.glide.Glide;
import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.home.bean.CollectListBean;
import com.ralvefen.yiwuhuanwu.utils.TimeTool;

public  class BarteringAdapter extends BaseRecyclerAdapter<CollectListBean.DataBean> {
    /**
     * Used as the Glide context for loading each row's image.
     */
    Context context;

    public BarteringAdapter(Context context){
        this.context=context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_bartering;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {

        CollectListBean.DataBean listBean=getItem(position);
        ImageView image=(ImageView)holder.getView(R.id.image);
        ImageView imageSex=(ImageView)holder.getView(R.id.iamge_sex);
        holder.setText(R.id.title,listBean.title);

        holder.setText(R.id.name,listBean.nickname);
        // sex is numeric here: only 1 shows the male icon, and any other number shows the female
        // icon.
        if (listBean.sex==1){
            imageSex.setImageResource(R.mipmap.ic_male);
        }else {
            imageSex.setImageResource(R.mipmap.ic_female);
        }
        Glide.with(context).load(listBean.img).into(image);
        // The raw start_time goes through TimeTool.countdownFormat before it is displayed.
        holder.setText(R.id.time, TimeTool.countdownFormat(listBean.start_time));
    }
}
