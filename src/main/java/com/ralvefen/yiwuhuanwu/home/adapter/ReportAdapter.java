/*
 * Shows each string in its list as the text of one report row, and writes the bound value to the
 * log under the "lxk" tag every time a row is bound.
 */
package com.ralvefen.yiwuhuanwu.home.adapter;

import android.util.Log;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.ralvefen.yiwuhuanwu.R;

public class ReportAdapter extends BaseRecyclerAdapter<String> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_report;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        String item = getItem(position);
        Log.i("lxk", "onBindViewHolder: "+item);
        holder.setText(R.id.report_adapter_tv,item);
    }
}
