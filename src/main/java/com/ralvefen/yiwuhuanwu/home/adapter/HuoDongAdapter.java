/*
 * Binds each CollectListBean.DataBean to item_collection, setting its title and the poster's
 * nickname, loading its image with Glide and choosing a sex icon.
 */
package com.ralvefen.yiwuhuanwu.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.bumptech.glide.Glide;
import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.home.bean.CollectListBean;

public class HuoDongAdapter extends BaseRecyclerAdapter<CollectListBean.DataBean> {
    Context mContext ;
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_collection;
    }

    public HuoDongAdapter(Context context) {
        mContext = context ;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        CollectListBean.DataBean item = getItem(position);
        ImageView image = (ImageView) holder.getView(R.id.image);
        ImageView imageSex = (ImageView) holder.getView(R.id.imag_sex);
        // Here sex is compared as a number: exactly 1 picks the male icon, and every other value,
        // for example 0 or 2, picks the female icon.
        if(item.sex==1){
            imageSex.setImageResource(R.mipmap.ic_male);
        }else {
            imageSex.setImageResource(R.mipmap.ic_female);
        }

        holder.setText(R.id.title,item.title);
        holder.setText(R.id.name,item.nickname);
        // The image is loaded with no transform and no cache options.
        Glide.with(mContext).load(item.img).into(image);
    }
}
