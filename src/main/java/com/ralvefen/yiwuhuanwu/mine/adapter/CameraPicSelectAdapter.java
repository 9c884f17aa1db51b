/*
 * Shows a list of picked images, each with a close button and no add cell, loading each picture
 * from its path with Glide. Tapping close removes that item through the base adapter's delete and
 * then tells the registered listener, which must be set before any close is tapped.
 */
package com.ralvefen.yiwuhuanwu.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.bumptech.glide.Glide;
import com.ralvefen.yiwuhuanwu.R;
import com.lzy.imagepicker.bean.ImageItem;

public class CameraPicSelectAdapter extends BaseRecyclerAdapter<ImageItem> {
    private final Context mContext;
    private ClickListener mClickListener;


    public CameraPicSelectAdapter(Context mContext) {
        this.mContext = mContext;

    }

    @Override
    public int getItemCount() {
        // No extra cell is counted here, so the row count equals the number of images.
        return mData.size();

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_pic_select_layout;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        final ImageView close = holder.getImage(R.id.item_pic_select_close_iv);
        final ImageView pic = holder.getImage(R.id.item_pic_select_img_iv);
        initSet(close, pic, position);
        //绑定点击监听(删除功能)
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the item at the position captured when this row was bound, then notifies
                // the listener without any index.
                delete(position);
                mClickListener.delete();

            }
        });


    }

    private void initSet(View close, ImageView pic, int position) {
        // Picture taps are turned off, so only the close button reacts in this adapter.
        pic.setClickable(false);
        close.setVisibility(View.VISIBLE);
        ImageItem item = getItem(position);
        Glide.with(mContext).load(item.path).into(pic);
    }

    public void setClickListener(ClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public interface ClickListener {
        void add(int position);

        void delete();
    }
}
