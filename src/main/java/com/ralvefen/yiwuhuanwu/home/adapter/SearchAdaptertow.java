/*
 * Fills each row with the title of one collected entry. Rows have no click handling, so the list
 * is display only.
 */
package com.ralvefen.yiwuhuanwu.home.adapter;

import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.home.bean.CollectBean;

public class SearchAdaptertow extends BaseRecyclerAdapter<CollectBean.Collect> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_mynumber;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        CollectBean.Collect item = getItem(position);
        TextView tv = (TextView) holder.getView(R.id.iten_tv);
        tv.setText(item.title);
    }
}
