/*
 * Binds each FriendsBean to adapter_friend: the friend's nickname, a sex icon, a goods image and a
 * circular avatar. Each bind also writes the item's getFhx_name() value to the error log under a
 * fixed tag.
 */
package com.ralvefen.yiwuhuanwu.home.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.home.bean.FriendsBean;

public class FriendsAdapter extends BaseRecyclerAdapter<FriendsBean> {

    private Context mContext;

    public FriendsAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_friend;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        FriendsBean item = getItem(position);
        // String.valueOf turns a null value into the text "null", so this line logs something even
        // when the value is missing.
        Log.e(")))))))))))))=",String.valueOf(item.getFhx_name()));

        holder.setText(R.id.adapter_friends_tv, item.getFnickname());
        ImageView img1 = (ImageView) holder.getView(R.id.adapter_friends_img1);
        ImageView img2 = (ImageView) holder.getView(R.id.adapter_friends_img2);
        ImageView img3 = (ImageView) holder.getView(R.id.adapter_friends_img3);
        // This call throws NullPointerException if getSex() returns null, unlike the
        // constant-first "1".equals form. The string "1" shows the male icon and any other string
        // shows the female icon.
        if(item.getSex().equals("1")){
            img3.setImageResource(R.mipmap.ic_male);
        }else{
            img3.setImageResource(R.mipmap.ic_female);
        }
        Glide.with(mContext).load(item.getGoods_img()).into(img2);
        // The goods picture goes into img2 and the avatar into img1. Only the avatar is
        // circle-cropped and cached with DiskCacheStrategy.ALL.
        Glide.with(mContext).load(item.getFheadimg()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleCrop())).into(img1);

    }

}
