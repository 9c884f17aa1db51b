/*
 * Shows the user's blacklist: onCreate requests the list from the server and sets up a vertical
 * RecyclerView whose adapter shows mLists. Each successful reply replaces the list's contents.
 */
package com.ralvefen.yiwuhuanwu.home.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.home.adapter.BlackListAdapter;
import com.ralvefen.yiwuhuanwu.home.bean.MyBlackListBean;
import com.ralvefen.yiwuhuanwu.net.NetApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单设置页面
 * 显示用户的黑名单列表
 */
public class BlackListActivity extends BaseActivity {

    @BindView(R.id.iv_blacklist_back)
    ImageView mIvBlacklistBack;
    @BindView(R.id.rv_blacklist)
    RecyclerView mRvBlacklist;
    private List<MyBlackListBean.DataBean> mLists = new ArrayList<>();
    BlackListAdapter adapter;//黑名单的适配器

    @Override
    protected int getLayoutID() {
        return R.layout.activity_blacklist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The request starts before initRecyclerView creates the adapter. onSuccess uses adapter,
        // so it relies on the reply arriving after onCreate has finished.
        initData();
        initRecyclerView();
    }

    private void initData() {
        NetApi.get().info_black_list(new Bean01Callback<MyBlackListBean>() {
            @Override
            public void onSuccess(MyBlackListBean blackListBean) {
                // The list is cleared before adding, so repeated fetches replace entries instead
                // of duplicating them.
                mLists.clear();
                mLists.addAll(blackListBean.data);
                adapter.setNewData(mLists);

            }

            @Override
            public void onFailure(String message, Throwable tr) {
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new BlackListAdapter(this);
        mRvBlacklist.setLayoutManager(manager);
        mRvBlacklist.setAdapter(adapter);
        // Shows the still-empty list until the server reply arrives.
        adapter.setNewData(mLists);
    }

    @OnClick(R.id.iv_blacklist_back)
    public void onViewClicked() {
        finish();
    }

}
