/*
 * Lists coupon entries, each showing the entry's num with a fixed suffix appended in one text
 * view.
 */
package com.ralvefen.yiwuhuanwu.mine.adapter;

import android.content.Context;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.home.bean.MyCouponBean;

public class StampsAdapter extends BaseRecyclerAdapter<MyCouponBean.DataBean.ListBean> {
    private Context mContext;


    public StampsAdapter(Context context) {
        mContext = context;

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.stamps_rv_item_layout;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        MyCouponBean.DataBean.ListBean item = getItem(position);
        // Example: num 20 displays as "20点券".
        holder.setText(R.id.num,item.num+"点券");

    }
}
