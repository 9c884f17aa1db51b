/*
 * Binds friend entries to rows showing the nickname, the user id formatted through a string
 * resource, a sex icon and a circle-cropped avatar loaded with Glide.
 */
package com.ralvefen.yiwuhuanwu.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.home.bean.FriendBean;

public class AddFriendsAdapter extends BaseRecyclerAdapter<FriendBean> {
    /**
     * Used both to format the id string resource and as the Glide context.
     */
    private Context mContext;

    public AddFriendsAdapter(Context mContext){
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_add;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        FriendBean addFriendsBean = this.getItem(position);


        holder.setText(R.id.adapter_addfriends_tv,addFriendsBean.getUser_info().getNickname());
        // The user id is placed into the idnumber string resource as its format argument.
        holder.setText(R.id.adapter_addfriends_tv2,mContext.getString(R.string.idnumber,addFriendsBean.getUser_info().getUser_id()));
        ImageView headImg = (ImageView) holder.getView(R.id.adapter_addfriends_img1);
        ImageView sexImg = (ImageView) holder.getView(R.id.adapter_addfriends_img2);
        // Only the string "1" selects the male icon; any other value shows the female icon.
        if (addFriendsBean.getUser_info().getSex().equals("1")) {
            sexImg.setImageResource(R.mipmap.ic_male);
        } else {
            sexImg.setImageResource(R.mipmap.ic_female);
        }
        // Glide caches every form of the avatar on disk and crops it to a circle before it is
        // shown.
        Glide.with(mContext).load(addFriendsBean.getUser_info().getHead_img()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleCrop())).into(headImg);

    }
}
