/*
 * Shows each goods category's class_name as the text of one row. The child categories carried by
 * each entry are not shown.
 */
package com.ralvefen.yiwuhuanwu.home.adapter;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.home.bean.GoodsCategoryBean;

public class goodsCategoryAdapter extends BaseRecyclerAdapter<GoodsCategoryBean.GoodsCategory> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_goods_category;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        holder.setText(R.id.tab11,getItem(position).class_name);
    }
}
