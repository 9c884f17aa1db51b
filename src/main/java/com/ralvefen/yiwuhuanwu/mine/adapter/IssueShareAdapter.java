/*
 * Lists the user's share activities, showing for each a status line and button, the title,
 * activity number, participant count, an optional winning code and an image. The status decides
 * the schedule text and the button's look. Only an activity that has not started can be cancelled,
 * and that cancel is passed to the listener by share id.
 */
package com.ralvefen.yiwuhuanwu.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.bumptech.glide.Glide;
import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.home.bean.ShareListBean;
import com.ralvefen.yiwuhuanwu.utils.TimeTool;

public class IssueShareAdapter extends BaseRecyclerAdapter<ShareListBean.DataBean> {
    private Context mContext;
    private ClickListener mClickListener;

    public IssueShareAdapter(Context mContext) {
        this.mContext = mContext;

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_issue_share_layout;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        final ShareListBean.DataBean item = getItem(position);
        TextView tvBtn = (TextView) holder.getView(R.id.item_issue_share_cancel_tv);
        // Only statuses 0, 1 and 2 are handled. Any other value leaves the schedule text and
        // the button's text as the recycled view had them; only status 0 gives it a listener,
        // and only status 2 the finished look.
        tvBtn.setOnClickListener(null);
        // Color and background, like the listener cleared just above, are reset because rows are
        // recycled; without this, the finished styling from another item would carry over.
        tvBtn.setTextColor(mContext.getResources().getColor(R.color.text_dark));
        tvBtn.setBackgroundResource(R.drawable.bg_row);
        if (item.status == 0){
            holder.setText(R.id.item_issue_share_schedule_tv, "活动未开始");
            tvBtn.setText("取消");
            tvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickListener.click(item.share_id);
                }
            });
        }else if (item.status == 1){
            // For a running activity, start_time is formatted by TimeTool.countdownFormat,
            // inserted into the issue_08 string and then parsed as HTML.
            holder.setText(R.id.item_issue_share_schedule_tv, Html.fromHtml(mContext.getString(R.string.issue_08, TimeTool.countdownFormat(item.start_time ))));
            tvBtn.setText("进行中");
        }else if (item.status == 2){
            holder.setText(R.id.item_issue_share_schedule_tv, "活动已结束");
            tvBtn.setText("已揭晓");
            tvBtn.setTextColor(Color.rgb(185,185,185));
            tvBtn.setBackgroundResource(R.drawable.shap_number2);
        }
        holder.setText(R.id.item_issue_share_title_iv, item.title);
        // These strings are formatted from resources and parsed as HTML, so the resources can
        // style the inserted value.
        holder.setText(R.id.item_issue_share_activity_num_tv, Html.fromHtml(mContext.getString(R.string.issue_05, item.share_id )));
        holder.setText(R.id.item_issue_share_join_num_tv, Html.fromHtml(mContext.getString(R.string.issue_06, item.participant_num)));
        TextView winNum = holder.getText(R.id.item_issue_share_win_num_tv);
        // A null winning code hides the line, while an empty string still shows it with an empty
        // value.
        if (item.winning_code != null){
            holder.setText(R.id.item_issue_share_win_num_tv, Html.fromHtml(mContext.getString(R.string.issue_07, item.winning_code)));
            winNum.setVisibility(View.VISIBLE);
        }else {
            winNum.setVisibility(View.GONE);
        }
        ImageView img = (ImageView) holder.getView(R.id.item_issue_share_img_iv);
        // Loaded through Glide, which cancels any earlier request on the same recycled ImageView.
        Glide.with(mContext).load(item.img).into(img);

    }


    public void setClickListener(ClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public interface ClickListener {
        void click(String item);
    }
}
