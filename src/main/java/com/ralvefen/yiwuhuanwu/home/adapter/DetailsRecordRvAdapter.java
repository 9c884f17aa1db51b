/*
 * Shows a list of image addresses, one per row of item_details, by handing each string item to
 * Glide, which loads it into the details_image view against the stored Context.
 */
package com.ralvefen.yiwuhuanwu.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.bumptech.glide.Glide;
import com.ralvefen.yiwuhuanwu.R;

public class DetailsRecordRvAdapter extends BaseRecyclerAdapter<String> {

    Context mContext ;
    public DetailsRecordRvAdapter(Context context) {
        mContext = context ;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_details;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ImageView details = (ImageView) holder.getView(R.id.details_image);
        // The item is already a String, so toString returns it as is; a null item throws
        // NullPointerException here.
        Glide.with(mContext).load(getItem(position).toString()).into(details);
    }
}
