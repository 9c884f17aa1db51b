/*
 * Binds blacklist entries to rows showing the blocked user's nickname, a sex icon and a circular
 * avatar loaded with Glide from fheadimg.
 */
package com.ralvefen.yiwuhuanwu.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.home.bean.MyBlackListBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class BlackListAdapter extends BaseRecyclerAdapter<MyBlackListBean.DataBean> {
    /**
     * Used as the Glide context for the avatar loads.
     */
    private Context mContext;

    public BlackListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        MyBlackListBean.DataBean blackListBean = this.getItem(position);
        // The avatar view is a CircleImageView, and the Glide request also applies CircleCrop to
        // the bitmap it loads into it.
        CircleImageView circleImageView = (CircleImageView) holder.getView(R.id.cv_blacklist);
        ImageView imageView = (ImageView) holder.getView(R.id.im_blacklist);
        holder.setText(R.id.tv_blackList, blackListBean.fnickname);
        // TextUtils.equals tolerates a null sex. When sex is not "1", the female icon shows.
        if (TextUtils.equals("1", blackListBean.sex)) {
            imageView.setImageResource(R.mipmap.ic_male);
        } else {
            imageView.setImageResource(R.mipmap.ic_female);
        }
        // Every form of the avatar is cached on disk, so later binds of the same URL can be served
        // from the cache.
        Glide.with(mContext).load(blackListBean.fheadimg).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleCrop())).into(circleImageView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_blacklist;
    }
}
