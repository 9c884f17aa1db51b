/*
 * Shows image URLs as a grid of pictures loaded with Glide, capped at the first four items.
 */
package com.ralvefen.yiwuhuanwu.mine.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.bumptech.glide.Glide;
import com.ralvefen.yiwuhuanwu.R;

public class IssueExchangeItemAdapter extends BaseRecyclerAdapter<String> {
    private final Context mContext;
    private ClickListener mClickListener;

    public IssueExchangeItemAdapter(Context mContext) {
        this.mContext = mContext;

    }

    /**
     * Example: six URLs give 4 cells, which fill one row of the four-column grids the parent
     * adapters use, while three URLs give 3.
     */
    @Override
    public int getItemCount() {
        // 最多显示4张图片
        return mData.size()<=4?mData.size(): 4;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_issue_exchange_item_layout;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ImageView pic = holder.getImage(R.id.item_pic_select_img_iv);
        String item = getItem(position);
        // Each string is handed to Glide unchanged as the load source.
        Glide.with(mContext).load(item).into(pic);

    }


    public void setClickListener(ClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public  interface ClickListener {
        void add(int position);

        void delete();
    }
}
