/*
 * Shows system messages as rows with a date, title and content. The date comes from the ctime
 * string, read as seconds since the epoch and formatted as year-month-day.
 */
package com.ralvefen.yiwuhuanwu.home.adapter;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.home.bean.MessageBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SysMessageAdapter extends BaseRecyclerAdapter<MessageBean> {

    /**
     * One formatter is shared by every row. It uses the device's default time zone and locale.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_system_msg;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {

        MessageBean msg = getItem(position);

        // Multiplies by 1000 to get milliseconds, e.g. "1540874081" becomes 1540874081000 before
        // formatting. A null ctime skips setting the date entirely.
        if (msg.ctime != null) {
            // ctime is in seconds
            holder.setText(R.id.time, df.format(new Date(Long.parseLong(msg.ctime) * 1000L)));
        }
        holder.setText(R.id.tv_title, msg.title);
        holder.setText(R.id.tv_content, msg.content);
    }
}
