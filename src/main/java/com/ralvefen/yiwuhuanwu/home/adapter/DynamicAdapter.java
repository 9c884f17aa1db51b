/*
 * Binds each FriendBean.Dynamic to the activity_dynamic layout and shows only its image, loaded by
 * Glide into the img view; no text is bound.
 */
package com.ralvefen.yiwuhuanwu.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.bumptech.glide.Glide;
import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.home.bean.FriendBean;

public class DynamicAdapter extends BaseRecyclerAdapter<FriendBean.Dynamic> {

    /**
     * Glide loads against this Context. setContext can replace it after construction, and rows
     * bound after that use the new one.
     */
    private Context mContext;
    public DynamicAdapter(Context context){
       this.mContext=context;
    }



    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.activity_dynamic;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        FriendBean.Dynamic item = getItem(position);
        ImageView img = (ImageView) holder.getView(R.id.img);
        Glide.with(mContext).load(item.getImg()).into(img);
    }
}
