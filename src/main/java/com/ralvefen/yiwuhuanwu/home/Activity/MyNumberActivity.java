/*
 * Shows the codes a user holds for one share, taken from the "shareId" intent extra, in a
 * four-column grid. It also shows a participation count and, when the result is a win, the winning
 * code and the publisher's phone. The request is sent before initRecyclerView assigns adapter.
 * onSuccess uses adapter, so it must not run before onCreate returns.
 */
package com.ralvefen.yiwuhuanwu.home.Activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.home.adapter.MyNumberAdapter;
import com.ralvefen.yiwuhuanwu.home.bean.MyCodeBean;
import com.ralvefen.yiwuhuanwu.net.NetApi;

import java.util.ArrayList;

public class MyNumberActivity extends BaseActivity {

    @BindView(R.id.home_fanhui_img)
    ImageView mHomeFanhuiImg;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    /**
     * Assigned in initRecyclerView. Both the empty initial list and the server response go through
     * it.
     */
    MyNumberAdapter adapter;
    @BindView(R.id.my_number_tv1)
    TextView mMyNumberTv1;
    @BindView(R.id.my_number_tv2)
    TextView mMyNumberTv2;
    @BindView(R.id.my_number_tv3)
    TextView mMyNumberTv3;
    private ArrayList<String> mList;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_number;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(getIntent().getStringExtra("shareId"));
        initRecyclerView();
    }

    private void initView() {
    }

    private void initRecyclerView() {
        // Four code cells per row.
        mRecycleview.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new MyNumberAdapter(this);
        mRecycleview.setAdapter(adapter);
        // Starts with an empty list so the grid shows nothing until the response arrives. On
        // failure it stays that way.
        adapter.setNewData(new ArrayList<MyCodeBean.codeList>());
    }

    private void initData(String shareId) {
        NetApi.get().myCode(shareId, new Bean01Callback<MyCodeBean>() {
            @Override
            public void onSuccess(MyCodeBean myCodeBean) {
                // The winning code is handed to the adapter before the list is replaced, so the
                // adapter already has it when the new rows are bound.
                adapter.setWinningCode(myCodeBean.data.winning_code);
                adapter.setNewData(myCodeBean.data.code_list);
                mMyNumberTv1.setText(getString(R.string.canyutext, myCodeBean.data.count_num));
                // Only "1", compared ignoring case, counts as a win. Any other value hides both
                // lines, leaving just the participation count.
                if (myCodeBean.data.is_winning.equalsIgnoreCase("1")) {
                    mMyNumberTv2.setText(getString(R.string.yizhongjiangtext, myCodeBean.data.winning_code));
                    mMyNumberTv3.setText("请联系发布者: " + myCodeBean.data.share_user_phone);
                } else {
                    mMyNumberTv2.setVisibility(View.GONE);
                    mMyNumberTv3.setVisibility(View.GONE);
                }
            }

            // On failure the message shows and the grid stays empty.
            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
            }
        });
    }


    /**
     * The back image closes the screen.
     */
    @OnClick(R.id.home_fanhui_img)
    public void onViewClicked() {
        finish();
    }
}
