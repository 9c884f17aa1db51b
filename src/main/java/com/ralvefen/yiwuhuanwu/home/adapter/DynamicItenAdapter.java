/*
 * Fills a horizontal strip of thumbnails in which each string item is an image address that Glide
 * loads into item_img. DynamicnAdapter creates one of these for each row it binds, then sets its
 * data and click handling.
 */
package com.ralvefen.yiwuhuanwu.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.bumptech.glide.Glide;
import com.ralvefen.yiwuhuanwu.R;

public class DynamicItenAdapter extends BaseRecyclerAdapter<String> {

    private Context mContext;

    public DynamicItenAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_dynamic_item;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        String item = getItem(position);
        ImageView img = (ImageView) holder.getView(R.id.item_img);
        Glide.with(mContext).load(item).into(img);
    }
}
