/*
 * Binds participation records to rows whose layout depends on the status given at construction.
 * For status "2" a row shows the winning code. If the record won, it also shows a winner label,
 * plus two action views while no comment exists. Any other status shows the start time instead.
 * Each tappable view passes the item's share_id to the DialogCallback set through
 * setDialogCallback.
 */
package com.ralvefen.yiwuhuanwu.home.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.bumptech.glide.Glide;
import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.home.bean.CanyuBean;
import com.ralvefen.yiwuhuanwu.home.uitll.DateTimeUtil;

public class AnnounceAdapter extends BaseRecyclerAdapter<CanyuBean.Canyu> {

    private Context mContext;
    /**
     * Compared with "2" ignoring case. It is the same for every row, so one adapter shows a single
     * mode.
     */
    private String status;
    /**
     * Null until setDialogCallback is called, and every row's click handlers call through it.
     */
    private DialogCallback mCallback;

    public AnnounceAdapter(Context mContext, String status) {
        this.mContext = mContext;
        this.status = status;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_announce;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        final CanyuBean.Canyu item = getItem(position);


        TextView zhongjiang = (TextView) holder.getView(R.id.jiexiao_zhongjiang_tv);
        TextView chaping = (TextView) holder.getView(R.id.an_adapter_tv1);
        TextView shuohuo = (TextView) holder.getView(R.id.an_adapter_tv2);
        // Example: with status "2", is_winning "1" and is_comment "0", the label and both action
        // views show. With is_comment "1" only the label shows. With is_winning "0" all three are
        // hidden.
        if (status.equalsIgnoreCase("2")) {
            holder.setText(R.id.jiexia_jion_tv, "中奖号码" + item.winning_code);
            if (item.is_winning.equalsIgnoreCase("1")) {
                zhongjiang.setVisibility(View.VISIBLE);
                if (item.is_comment.equalsIgnoreCase("0")) {
                    chaping.setVisibility(View.VISIBLE);
                    shuohuo.setVisibility(View.VISIBLE);
                } else {
                    chaping.setVisibility(View.GONE);
                    shuohuo.setVisibility(View.GONE);
                }
            } else {
                zhongjiang.setVisibility(View.GONE);
                chaping.setVisibility(View.GONE);
                shuohuo.setVisibility(View.GONE);
            }
        } else {
            // Html.fromHtml lets markup in the string resource style the formatted start time.
            holder.setText(R.id.jiexia_jion_tv, Html.fromHtml(mContext.getString(R.string.huodongjindu, DateTimeUtil.formatDateTimeHMM(item.start_time))));
        }

        holder.setText(R.id.jiexiao_jion_tv1, item.title);
        // The share id, the user's own count and the total count each fill a resource string,
        // which is then rendered as HTML.
        holder.setText(R.id.jiexiao_jion_tv2, Html.fromHtml(mContext.getString(R.string.huodongbianhao, item.share_id)));
        holder.setText(R.id.jiexiao_jion_tv3, Html.fromHtml(mContext.getString(R.string.nicanyu, item.my_participation_num)));
        holder.setText(R.id.jiexiao_jion_tv4, Html.fromHtml(mContext.getString(R.string.canyuzongshu, item.total_participant_num)));


        ImageView img = (ImageView) holder.getView(R.id.jinxing_img);
        Glide.with(mContext)
                .load(item.img)
                .into(img);

        TextView haoma = (TextView) holder.getView(R.id.an_adapter_tv);

        // Listeners are set again on every bind, so a recycled row always reports the share_id of
        // the item it now shows.
        chaping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.onclick(item.share_id);
            }
        });

        haoma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.onMyNumber(item.share_id);
            }
        });
        shuohuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.onTake(item.share_id);
            }
        });

    }

    /**
     * Must be called before any row view is tapped, because the click handlers call the callback
     * without checking for null.
     */
    public void setDialogCallback(DialogCallback dialogCallback) {
        this.mCallback = dialogCallback;
    }

    /**
     * onclick is fired by the an_adapter_tv1 view, onMyNumber by an_adapter_tv and onTake by
     * an_adapter_tv2. Each receives the row's share_id.
     */
    public interface DialogCallback {
        void onclick(String id);

        void onMyNumber(String id);

        void onTake(String id);
    }
}
