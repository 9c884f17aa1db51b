/*
 * Shows a paged friend-circle feed in a RecyclerView inside a pull-to-refresh layout. A refresh
 * resets the page counter to 1 and loads it again, and load-more asks for the current counter. A
 * non-empty result replaces the list on page 1, is appended otherwise, and advances the counter.
 * The page opens with a refresh. Every request ends by stopping both the refresh and the load-more
 * spinners.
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
import com.ralvefen.yiwuhuanwu.home.adapter.DynamicnAdapter;
import com.ralvefen.yiwuhuanwu.home.bean.DynamicBean;
import com.ralvefen.yiwuhuanwu.home.bean.DynamicBeanList;
import com.ralvefen.yiwuhuanwu.net.NetApi;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:朋友圈
 */

public class FriendsCircleActivity extends BaseActivity {

    @BindView(R.id.circle_fanhui_img)
    ImageView mCircleFanhuiImg;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    /**
     * An empty list given to the adapter at setup, so the list starts blank before the first
     * response.
     */
    private List<DynamicBean> mLists = new ArrayList<>();
    private DynamicnAdapter mAdapter;
    /**
     * The next page to request. It starts at 0 and is set to 1 by each refresh.
     */
    private int page;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_circle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRecyclerView();
        initRefresh();
    }

    private void initRefresh() {
        //刷新组件
        ProgressLayout progressLayout = new ProgressLayout(getActivity());
        progressLayout.setColorSchemeResources(R.color.color_ff9557);
        mRefreshLayout.setHeaderView(progressLayout);
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableOverScroll(false);

        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting here makes the success handler replace the list instead of appending
                // to it.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                initData();
            }
        });

        // Starts the refresh when the screen opens, so the first page loads without user action.
        mRefreshLayout.startRefresh();
    }

    private void initData() {
        NetApi.get().getFriendCircle(String.valueOf(page), new Bean01Callback<DynamicBeanList>() {

            @Override
            public void onSuccess(DynamicBeanList dynamicBeanList) {
                // An empty or missing page leaves the counter unchanged, so the next load-more
                // asks for the same page again. For example, after pages 1 and 2 have loaded the
                // counter is 3, and an empty reply keeps it at 3.
                if (dynamicBeanList.data != null && dynamicBeanList.data.size() > 0) {
                    if (page == 1) {
                        mAdapter.setNewData(dynamicBeanList.data);
                    } else {
                        mAdapter.appendData(dynamicBeanList.data);
                    }
                    page++;
                } else {
                    showToast("没有更多数据了");
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
            }

            // onFinish handles success and failure alike, so the spinners stop either way. The
            // null check covers views that are no longer bound.
            @Override
            public void onFinish() {
                super.onFinish();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                }
            }
        });
    }

    private void initRecyclerView() {
        // The adapter is created here, before initRefresh starts any load that calls setNewData or
        // appendData on it.
        mRecycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new DynamicnAdapter(this);
        mRecycleview.setAdapter(mAdapter);
        mAdapter.setNewData(mLists);
    }


    @OnClick(R.id.circle_fanhui_img)
    public void onViewClicked() {
        finish();
    }
}
