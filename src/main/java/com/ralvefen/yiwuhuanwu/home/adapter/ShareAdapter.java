/*
 * Binds shared exchange entries into rows: the item image, a circle-cropped avatar, the nickname,
 * title and ctime text, and a sex icon drawn to the right of the nickname. ctime is shown exactly
 * as received, with no date formatting.
 */
package com.ralvefen.yiwuhuanwu.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.home.bean.ExchangBean;

public class ShareAdapter extends BaseRecyclerAdapter<ExchangBean.Exchang> {

    private Context mContext;

    public ShareAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_share;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ExchangBean.Exchang item = getItem(position);
        ImageView sharImg1 = (ImageView) holder.getView(R.id.adpater_share_img1);
        ImageView sharImg2 = (ImageView) holder.getView(R.id.adapter_share_img2);
        Glide.with(mContext)
                .load(item.img)
                .into(sharImg1);
        Glide.with(mContext)
                .load(item.head_img)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleCrop()))
                .into(sharImg2);
        // tv1 is fetched as a view, not only given text, so the sex drawable can be attached to it
        // further down.
        TextView tv1 = holder.getText(R.id.adapter_share_tv1);
        holder.setText(R.id.adapter_share_tv1,item.nickname);
        holder.setText(R.id.adapter_share_tv2,item.title);
        holder.setText(R.id.adapter_share_tv3,item.ctime);

        // Only sex "1" (case ignored) gets the male icon. Null or any other value falls through to
        // the female icon.
        if (item.sex != null && item.sex.equalsIgnoreCase("1")) {
            // The two-argument getDrawable exists only from API 21, so on older devices neither
            // branch sets an icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_male, null);
                // Places the icon on the right at its intrinsic size. The null arguments leave no
                // drawable on the other three sides.
                tv1.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_female, null);
                tv1.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        }

    }

}
