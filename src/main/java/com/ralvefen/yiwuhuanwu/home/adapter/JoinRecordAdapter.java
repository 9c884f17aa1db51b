/*
 * Binds each JoinRecordBean.JoinRecord to join_record_item_layout, showing the participant's name,
 * a participation count, a date taken from ctime and a circular head image. The date text comes
 * from DateTimeUtil.timeStampToStr2, so that method decides its format.
 */
package com.ralvefen.yiwuhuanwu.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.home.bean.JoinRecordBean;
import com.ralvefen.yiwuhuanwu.home.uitll.DateTimeUtil;

public class JoinRecordAdapter extends BaseRecyclerAdapter<JoinRecordBean.JoinRecord>{

    private Context mContext;

    public JoinRecordAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.join_record_item_layout;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        JoinRecordBean.JoinRecord item = getItem(position);

        ImageView touxiang = (ImageView) holder.getView(R.id.join_record_item_touxiang_civ);
        // holder.getText returns the TextView for an id. Name and count are set on these views
        // directly, while the date uses holder.setText.
        TextView name = holder.getText(R.id.join_record_item_name_tv);
        TextView count = holder.getText(R.id.join_record_item_join_count_tv);
        holder.setText(R.id.join_record_item_date_tv,DateTimeUtil.timeStampToStr2(item.ctime));
        name.setText(item.user_name);
        // The count is wrapped in fixed Chinese text, so a user_count of 3 shows as 共参与3次.
        count.setText("共参与"+item.user_count+"次");
        Glide.with(mContext).load(item.head_img).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleCrop())).into(touxiang);

    }
}
