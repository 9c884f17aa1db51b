/*
 * Binds the same ExchangBean.Exchang items as ExchangeAdapter, but into adapter_exchang_item. It
 * adds a second text line, so each row shows the title, the item image, a circular avatar and a
 * formatted d value.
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

public class ExchangeitemAdapter extends BaseRecyclerAdapter<ExchangBean.Exchang> {

    private Context mContext;

    public ExchangeitemAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_exchang_item;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ExchangBean.Exchang item = getItem(position);
        ImageView img = (ImageView) holder.getView(R.id.exchange_item_img);
        ImageView img2 = (ImageView) holder.getView(R.id.exchange_item_img2);
        // A null d leaves this line blank. Otherwise d is passed as the format argument to
        // getString with R.string.juli, so the string resource decides the wording around it.
        holder.setText(R.id.exchange_item_tv2, item.d==null?"":mContext.getString(R.string.juli,item.d));
        holder.setText(R.id.exchange_item_tv, item.title);
        Glide.with(mContext).load(item.img).into(img);
        Glide.with(mContext).load(item.head_img).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleCrop())).into(img2);
    }


}
