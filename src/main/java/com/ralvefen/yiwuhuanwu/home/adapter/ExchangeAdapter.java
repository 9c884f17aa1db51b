/*
 * Binds each ExchangBean.Exchang to adapter_exchang, setting its title as text, loading its img
 * plainly and loading its head_img as a circle-cropped avatar with full disk caching.
 * ExchangeitemAdapter binds the same item type the same way and adds a line built from item.d.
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
import com.ralvefen.yiwuhuanwu.home.bean.ExchangBean;

public class ExchangeAdapter extends BaseRecyclerAdapter<ExchangBean.Exchang>{

    private Context mContext;
    public ExchangeAdapter(Context context){
        mContext=context;
    }
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_exchang;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ExchangBean.Exchang item = getItem(position);
        ImageView img = (ImageView) holder.getView(R.id.exchange_item_img);
        ImageView img2 = (ImageView) holder.getView(R.id.exchange_item_img2);
        holder.setText(R.id.exchange_item_tv, item.title);
        // The item image is loaded with no options, so Glide's default caching applies and no
        // transform is used.
        Glide.with(mContext).load(item.img).into(img);
        Glide.with(mContext).load(item.head_img).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleCrop())).into(img2);
    }
}
