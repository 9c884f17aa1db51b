/*
 * Shows up to six picked images and adds a trailing add cell while there are fewer than six. Taps
 * on the add cell go to the listener's add. Each image's close button removes that image through
 * the base adapter's delete and then calls the listener's delete, so the listener must be set
 * before a close is tapped.
 */
package com.ralvefen.yiwuhuanwu.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.bumptech.glide.Glide;
import com.ralvefen.yiwuhuanwu.R;
import com.lzy.imagepicker.bean.ImageItem;

public class PicSelectAdapter extends BaseRecyclerAdapter<ImageItem> {
    private final Context mContext;
    private ClickListener mClickListener;


    public PicSelectAdapter(Context mContext) {
        this.mContext = mContext;

    }

    /**
     * Example: 3 images give 4 cells with the add cell at position 3, and 6 images give 6 cells
     * with no add cell.
     */
    @Override
    public int getItemCount() {
        //如果当前集合的个数小于6，就显示添加按钮，否则...
        return mData.size() < 6 ? mData.size() + 1 : mData.size();

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_pic_select_layout;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        final ImageView close = holder.getImage(R.id.item_pic_select_close_iv);
        final ImageView pic = holder.getImage(R.id.item_pic_select_img_iv);
        if (mData.size() < 6) {
            // The add cell is the one just past the last image, and it exists only while fewer
            // than six images are held.
            if (position == mData.size()) {
                pic.setClickable(true);
                // Shows the add icon in place of a photo; the close button is hidden because there
                // is nothing to remove.
                pic.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_add02));
                close.setVisibility(View.GONE);
                pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null) {
                            mClickListener.add(position);
                        }
                    }
                });
            } else {
                initSet(close, pic, position);
            }
        } else {
            initSet(close, pic, position);
        }

        //绑定点击监听(删除功能)
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener is also set on the add cell, but the close button is hidden there,
                // so it cannot be tapped.
                delete(position);
                mClickListener.delete();

            }
        });


    }

    private void initSet(View close, ImageView pic, int position) {
        // Turning off clickable makes the picture ignore taps, so an add listener left on a
        // recycled add cell does not fire for a photo.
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
