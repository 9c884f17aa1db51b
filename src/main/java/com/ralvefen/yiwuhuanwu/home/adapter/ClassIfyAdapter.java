/*
 * Binds child categories to items that show the category name and an icon loaded with Glide from
 * the child's icon field.
 */
package com.ralvefen.yiwuhuanwu.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.bumptech.glide.Glide;
import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.home.bean.GoodsCategoryBean;

public class ClassIfyAdapter extends BaseRecyclerAdapter<GoodsCategoryBean.child> {
    /**
     * Used only as the Glide context for the icon loads.
     */
    private Context mContext;

    public ClassIfyAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_classify;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        GoodsCategoryBean.child child = getItem(position);
        holder.setText(R.id.adapter_tv, child.class_name);
        // getImage looks up the view by id, and Glide then loads the icon into it for this row.
        ImageView imageView = holder.getImage(R.id.adapter_img);
        Glide.with(mContext).load(child.icon).into(imageView);

    }
}
