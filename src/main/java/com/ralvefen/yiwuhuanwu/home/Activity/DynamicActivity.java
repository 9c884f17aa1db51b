/*
 * Screen listing one user's posts, whose user id comes from the intent extra "id", with pull to
 * refresh and load more. Both actions call initData with the current page. A refresh resets the
 * page to 1, and a non-empty reply either replaces the list on page 1 or is appended to it, then
 * moves the page on. onFinish stops both the refresh and the load-more indicators after either
 * outcome.
 */
package com.ralvefen.yiwuhuanwu.home.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.home.adapter.DynamicnAdapter;
import com.ralvefen.yiwuhuanwu.home.bean.DynamicBeanList;
import com.ralvefen.yiwuhuanwu.net.NetApi;

/**
 * One user's posts (extra "id", the user id), pulled to refresh and paged like the friends' posts.
 */
public class DynamicActivity extends BaseActivity {

    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    private DynamicnAdapter mAdapter;
    /**
     * The next page to request; it stays 0 until the first refresh sets it to 1.
     */
    private int page;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_user_dynamic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DynamicnAdapter(this);
        mRecycleview.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resets the page so that the reply replaces the list instead of being appended to
                // it.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                initData();
            }
        });
        // Starts the refresh animation and the first load, which sets page to 1.
        mRefreshLayout.startRefresh();
    }

    private void initData() {
        NetApi.get().getDynamicContent(getIntent().getStringExtra("id"), page, new Bean01Callback<DynamicBeanList>() {
            @Override
            public void onSuccess(DynamicBeanList dynamicBeanList) {
                if (dynamicBeanList.data.size() > 0) {
                    if (page == 1) {
                        mAdapter.setNewData(dynamicBeanList.data);
                    } else {
                        mAdapter.appendData(dynamicBeanList.data);
                    }
                    // The page moves on only when rows came back, so a failed or empty load asks
                    // for the same page next time.
                    page++;
                } else {
                    // An empty reply leaves the list and the page as they are.
                    showOneToast("没有更多数据了");
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both calls are made because the callback is shared by refresh and load more, and
                // it does not know which one started it.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        });
    }
}
