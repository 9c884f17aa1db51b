/*
 * Lists exchange items with a single-choice select button per row, plus the title, the price and a
 * non-scrolling four-column image grid. selectPosition holds the chosen row, or -1 for none.
 * Tapping a row's button records that position, reports it to the listener and redraws every row
 * so only the new choice shows as selected.
 */
package com.ralvefen.yiwuhuanwu.mine.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.home.bean.CommutativeBean;

public class IssueExchangeAdapter1 extends BaseRecyclerAdapter<CommutativeBean.DataBean> {
    private Context mContext;
    private ClickListener mClickListener;
    /**
     * -1 matches no row, so nothing shows as selected until a button is tapped or
     * setSelectPosition is called.
     */
    private int selectPosition = -1;


    public IssueExchangeAdapter1(Context mContext, ClickListener clickListener) {
        this.mContext = mContext;
        this.mClickListener = clickListener;

    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        // Only stores the value; the caller must refresh the adapter for the rows to show it.
        this.selectPosition = selectPosition;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_issue_exchange_layout1;

    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        TextView titleTv = holder.getText(R.id.item_issue_exchange_title_tv);
        TextView priceTv = holder.getText(R.id.item_issue_exchange_price_tv);
        RecyclerView imgsRv = (RecyclerView) holder.getView(R.id.item_issue_exchange_img_rv);
        IssueExchangeItemAdapter issueExchangeItemAdapter = new IssueExchangeItemAdapter(mContext);
        TextView tvExchange = (TextView) holder.getView(R.id.tv_exchange);
        final CommutativeBean.DataBean item = getItem(position);
        tvExchange.setSelected(selectPosition == position);
        tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPosition = position;
                mClickListener.click(position);
                // A full redraw is needed so the previously selected row also loses its selected
                // state.
                notifyDataSetChanged();
            }
        });
        imgsRv.setLayoutManager(new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                // Turning off vertical scrolling keeps the nested grid from scrolling inside its
                // row.
                return false;
            }
        });
        imgsRv.setAdapter(issueExchangeItemAdapter);
        issueExchangeItemAdapter.setNewData(item.getImg());
        titleTv.setText(item.getTitle());
        priceTv.setText(Html.fromHtml("¥ <font><big>" + item.getPrice() + "</big></font> "));
    }


    public void setClickListener(ClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public interface ClickListener {
        void click(int position);
    }
}
