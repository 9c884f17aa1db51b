/*
 * Lists exchange items, each with a title, a price, a four-column grid of its images and a badge
 * for a new message. The badge depends on a preference string stored under the item's id. Tapping
 * the exchange button clears that flag, saves the count of other flagged items under
 * "new_EXchange" and opens ExchangetActivity for the item. Row taps and "out" taps are passed to
 * the listener by item id, and the listener must be set before any tap.
 */
package com.ralvefen.yiwuhuanwu.mine.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.PrefUtil;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.home.Activity.ExchangetActivity;
import com.ralvefen.yiwuhuanwu.home.bean.JiaohuanBean;

public class IssueExchangeAdapter extends BaseRecyclerAdapter<JiaohuanBean.DataBean> {
    private Context mContext;
    private ClickListener mClickListener;


    public IssueExchangeAdapter(Context mContext) {
        this.mContext = mContext;

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_issue_exchange_layout;

    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        TextView titleTv = holder.getText(R.id.item_issue_exchange_title_tv);
        TextView priceTv = holder.getText(R.id.item_issue_exchange_price_tv);
        RecyclerView imgsRv = (RecyclerView) holder.getView(R.id.item_issue_exchange_img_rv);
        final TextView outTv = holder.getText(R.id.item_issue_exchange_out_tv);
        TextView tvExchange = holder.getText(R.id.tv_exchange);
        TextView tvnewAuction = holder.getText(R.id.new_auction);
        // A fresh nested adapter and grid manager are created on every bind, so a recycled row
        // never keeps the previous item's images.
        final IssueExchangeItemAdapter issueExchangeItemAdapter = new IssueExchangeItemAdapter(mContext);
        final LinearLayout llIssueExchange = (LinearLayout) holder.getView(R.id.ll_issue_exchange);
        imgsRv.setLayoutManager(new GridLayoutManager(mContext, 4));
        imgsRv.setAdapter(issueExchangeItemAdapter);
        final JiaohuanBean.DataBean item = getItem(position);
        // 松开时把图片区域的触摸转给整行的点击
        imgsRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP){
                    llIssueExchange.performClick();
                }
                // Returning false leaves the event to the grid as well, so the row click is added
                // on release without consuming the touch.
                return false;
            }
        });

        // Any non-empty value marks the item as having a new message; the value itself is not used
        // here.
        String s = PrefUtil.getDefault().getString(item.id, "");
        if (!TextUtils.isEmpty(s)) {
            item.newMsg = true;
            tvnewAuction.setVisibility(View.VISIBLE);

        } else {
            item.newMsg = false;
            tvnewAuction.setVisibility(View.GONE);

        }
        issueExchangeItemAdapter.setNewData(item.img);
        titleTv.setText(item.title);
        // The price is rendered as HTML so the amount appears enlarged after the currency sign.
        priceTv.setText(Html.fromHtml("¥ <font><big>" + item.price + "</big></font> "));
        outTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.click(item.id);
            }
        });
        llIssueExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.viewClick(item.id);
            }
        });
        tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.newMsg = false;
                // Clears the in-memory flag before the rows are redrawn; the stored flag is
                // cleared further below.
                notifyDataSetChanged();

                int count = 0;
                for (JiaohuanBean.DataBean dataBean : getData()) {
                    // Rows never bound have not read their flag yet, so it is read here.
                    if (dataBean != item && !TextUtils.isEmpty(PrefUtil.getDefault().getString(dataBean.id, ""))) {
                        count++;
                    }

                }
                // Example: if three rows are flagged, this one included, count is 2 and "2" is
                // saved; if this was the only flagged row, the key is saved as empty rather than
                // "0".
                PrefUtil.getDefault().saveString("new_EXchange", count == 0 ? "" : String.valueOf(count));
                // Clearing the item's own key means the next bind reads it as having no new
                // message.
                PrefUtil.getDefault().saveString(item.id, "");
                ExchangetActivity.start(mContext, item.id);
            }
        });
    }



    public void setClickListener(ClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public interface ClickListener {
        void click(String id);

        void viewClick(String id);
    }
}
