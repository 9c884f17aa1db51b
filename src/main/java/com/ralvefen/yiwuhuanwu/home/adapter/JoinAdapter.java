/*
 * Supplies the adapter_jinxing_join layout for CanyuBean.Canyu rows and holds one ClickListener,
 * set through setClickListener.
 */
package com.ralvefen.yiwuhuanwu.home.adapter;

import android.content.Context;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.home.bean.CanyuBean;

public class JoinAdapter extends BaseRecyclerAdapter<CanyuBean.Canyu> {

    private Context mContext;
    private ClickListener mClickListener;

    public JoinAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_jinxing_join;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * A callback that takes a single int id. setClickListener keeps only the most recent one, and
     * passing null clears it.
     */
    public interface ClickListener {
        void click(int id);
    }
}
