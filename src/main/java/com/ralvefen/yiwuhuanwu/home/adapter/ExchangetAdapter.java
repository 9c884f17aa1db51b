/*
 * Binds each IntendBean.DataBean to item_exchange: the first of its images, its title, and its
 * head image cropped to a circle. getImg() returns a list, and only index 0 is ever loaded.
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
import com.ralvefen.yiwuhuanwu.home.bean.IntendBean;

public class ExchangetAdapter extends BaseRecyclerAdapter<IntendBean.DataBean> {
    private Context mContext;
    public ExchangetAdapter(Context context) {
        mContext = context;
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_exchange;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ImageView iv = (ImageView) holder.getView(R.id.iv_img);
        IntendBean.DataBean item = getItem(position);
        // Only the first image is shown; an empty list clears iv. A null list throws here.
        if(!item.getImg().isEmpty()) {
            Glide.with(mContext).load(item.getImg().get(0)).into(iv);
        } else {
            // Rows are recycled, so without this clear a reused iv would keep the image of the
            // item it showed before.
            Glide.with(mContext).clear(iv);
        }
        holder.setText(R.id.tv_title,item.getTitle());
        ImageView imageView= holder.getImage(R.id.iv_head);
        // holder.getImage hands back the ImageView with no cast needed. The avatar is
        // circle-cropped and fully disk-cached, the same way as in the other adapters.
        Glide.with(mContext).load(item.getHead_img()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleCrop())).into(imageView);
    }
}
