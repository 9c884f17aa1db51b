/*
 * Loads one image per row with Glide from a list of URL strings. Each entry is trimmed first, so
 * surrounding whitespace does not reach the loader.
 */
package com.ralvefen.yiwuhuanwu.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.bumptech.glide.Glide;
import com.ralvefen.yiwuhuanwu.R;

public class SwopShoppingAdapter extends BaseRecyclerAdapter<String> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_swop_shopping;
    }

    private Context mContext;

    public SwopShoppingAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {

        // Reads the backing list directly. Trimming needs a non-null entry.
        String imgUrl = getData().get(position).trim();

        ImageView img = (ImageView) holder.getView(R.id.im_img);


        Glide.with(mContext).load(imgUrl)
                .into(img);


    }
}
