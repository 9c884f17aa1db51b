/*
 * Binds each delisted item (SoldOutBean.DataBean) into one list row: its title, its price, a
 * four-column grid of its images and two buttons. The buttons do no work themselves. They pass the
 * row's data to the ClickListener the host sets: edit gets the whole bean, and the other button
 * gets only its id.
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
import com.ralvefen.yiwuhuanwu.home.bean.SoldOutBean;

/**
 * @描述 已下架
 */

public class UndercarriageAdapter extends BaseRecyclerAdapter<SoldOutBean.DataBean> {

    private Context mContext;
    private ClickListener mClickListener;

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * These are the host's callbacks. setClickListener must run before any button is tapped,
     * because both click handlers call mClickListener without a null check.
     */
    public interface ClickListener{
        void undercarriage(String id);//下架
        void edit(SoldOutBean.DataBean bean);//编辑
    }

    public UndercarriageAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_undercarriage_layout;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        TextView title = holder.getText(R.id.item_issue_exchange_title_tv);
        TextView price = holder.getText(R.id.item_issue_exchange_price_tv);
        RecyclerView imgs = (RecyclerView) holder.getView(R.id.item_issue_exchange_img_rv);
        final SoldOutBean.DataBean bean = getItem(position);

        title.setText(bean.title);
        // Html enlarges only the amount, so a price of "12" shows as ¥ followed by a bigger 12.
        price.setText(Html.fromHtml("¥ <font><big>"+bean.price+"</big></font> "));
        // A new image adapter and grid manager are created on every bind, so a recycled row never
        // keeps the previous item's images.
        IssueExchangeItemAdapter adapter = new IssueExchangeItemAdapter(mContext);
        imgs.setLayoutManager(new GridLayoutManager(mContext,4));
        imgs.setAdapter(adapter);
        adapter.setNewData(bean.img);

        TextView editBtn = holder.getText(R.id.item_undercarriage_edit_tv);
        TextView undercarriageBtn = holder.getText(R.id.item_undercarriage_out_tv);

        // Both listeners are replaced on every bind and capture the final bean, so a recycled row
        // always acts on the item it currently shows.
        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.edit(bean);
            }
        });
        undercarriageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.undercarriage(bean.id);
            }
        });
    }
}
