/*
 * Lists friend comment entries, each as one line of text made of the title directly followed by
 * the count, both read through getters.
 */
package com.ralvefen.yiwuhuanwu.mine.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.home.bean.FriendBean;

public class MineCommandAdapter extends BaseRecyclerAdapter<FriendBean.Comment> {
    private Context mContext;
    

    public MineCommandAdapter(Context context) {
        mContext = context;
        
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.mine_command_item_layout;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        FriendBean.Comment item = getItem(position);
        TextView text = holder.getText(R.id.mine_command_item_tv);
        // No separator is added: title "Nice" and count 5 display as "Nice5".
        text.setText(item.getTitle()+item.getCount());

    }

}
