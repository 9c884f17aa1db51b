/*
 * Shows a vertical list of shared items in a RecyclerView under a pull-to-refresh layout, and
 * opens a detail screen when an item is tapped. It has two modes, chosen by constructor. List mode
 * fetches pages from a search request using stored class ids and coordinates, and rebuilds list
 * and request on every resume. Search mode sends no request, and its items arrive through setData.
 * In list mode the page counter is shared by refresh, load more and the response callback, which
 * replaces the items on page 1 and appends them otherwise.
 */
package com.ralvefen.yiwuhuanwu.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseFragment;
import com.ralvefen.yiwuhuanwu.home.Activity.DetailActivity;
import com.ralvefen.yiwuhuanwu.home.adapter.ShareAdapter;
import com.ralvefen.yiwuhuanwu.home.bean.ExchangBean;
import com.ralvefen.yiwuhuanwu.net.NetApi;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses the lint rule against non-default fragment constructors. The system recreates
 * fragments through the no-arg constructor; a list-mode instance keeps its class ids and location
 * in its arguments, so it comes back in list mode.
 */
@SuppressLint("ValidFragment")
public class ShareFragment extends BaseFragment {
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    Unbinder unbinder;
    /**
     * True only for an instance made by the no-arg constructor that has no arguments; it decides
     * whether the list is built in onCreateView or in onResume.
     */
    private boolean isSearch;
    private ShareAdapter mShareAdapter;
    /**
     * One-based page number, sent to the request as a string.
     */
    private int page;
    private String classOneid;
    private String classTwoid;
    private String lng;
    private String lat;
    private ArrayList<ExchangBean> mLists;

    /**
     * The four values go into both the fields and the arguments; the fields serve this instance,
     * while the arguments let onCreate restore them after a recreation.
     */
    public ShareFragment(String classOneid, String classTwoid, String lng, String lat) {
        this.classOneid = classOneid;
        this.classTwoid = classTwoid;
        this.lng = lng;
        this.lat = lat;
        this.isSearch = false;
        Bundle args = new Bundle();
        args.putString("classOneid", classOneid);
        args.putString("classTwoid", classTwoid);
        args.putString("lng", lng);
        args.putString("lat", lat);
        setArguments(args);
    }

    /**
     * Search mode: this instance never sends a request and shows only what setData passes in.
     */
    public ShareFragment() {
        isSearch = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are kept across a recreation, the fields are not.
        if (getArguments() != null) {
            classOneid = getArguments().getString("classOneid");
            classTwoid = getArguments().getString("classTwoid");
            lng = getArguments().getString("lng");
            lat = getArguments().getString("lat");
            // Needed because a recreation goes through the no-arg constructor, which set the flag
            // to true.
            isSearch = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Search mode builds its adapter once here, so setData works from now until the view is
        // destroyed; list mode waits for onResume instead.
        if (isSearch) {
            initRecyclerView();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the adapter, the empty list and the refresh listener are
        // rebuilt and a request for page 1 is sent each time.
        if (!isSearch) {
            page = 1;
            initRecyclerView();
            initData();
            initRefresh();
        }
    }

    /**
     * mShareAdapter must already exist, which in search mode means after onCreateView; the call
     * replaces every item currently shown.
     */
    public void setData(List<ExchangBean.Exchang> lists) {
        mShareAdapter.setNewData(lists);
    }

    private void initRefresh() {
        ProgressLayout headerView = new ProgressLayout(getActivity());
        headerView.setColorSchemeResources(R.color.color_ff9557);
        mRefreshLayout.setHeaderView(headerView);
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Going back to page 1 makes onSuccess replace the list rather than append to it.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The counter moves before the request; a failure moves it back, so after a failed
                // load of page 3 the next load more asks for page 3 again.
                page++;
                initData();
            }
        });
    }

    private void initRecyclerView() {
        mShareAdapter = new ShareAdapter(getActivity());
        mRecycleview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecycleview.setAdapter(mShareAdapter);
        mRecycleview.setNestedScrollingEnabled(false);
        // Starts empty, so items from an earlier resume are cleared until the new response
        // arrives.
        mShareAdapter.setNewData(new ArrayList<>());
        mShareAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // position indexes the adapter's current data, whose share_id is passed to the
                // detail screen under the "shareId" key.
                startActivity(new Intent(getContext(), DetailActivity.class)
                        .putExtra("shareId", mShareAdapter.getData().get(position).share_id));
            }
        });
    }

    private void initData() {
        // Sends lng, lat, the two class ids and the current page; the first argument is the same
        // constant on every call.
        NetApi.get().homeSearch("2", lng, lat, classOneid, classTwoid, page + "", new Bean01Callback<ExchangBean>() {
            @Override
            public void onSuccess(ExchangBean data) {
                // An empty page leaves the list as it is and keeps the counter: if load more moves
                // it to 4 and page 4 is empty, the next load more asks for page 5.
                if (data.data.size() > 0) {
                    if (page == 1) {
                        mShareAdapter.setNewData(data.data);
                    } else {
                        mShareAdapter.appendData(data.data);
                    }
                } else {
                    showOneToast("没有更多数据");
                }
            }

            @Override
            public void onFailure(String message, Throwable e) {
                showOneToast(message);
                // Only a page above 1 is rolled back, so the counter never drops below 1 and a
                // failed refresh stays on page 1.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both finish calls run after success or failure, so whichever gesture started the
                // request stops its indicator, unless the view is already gone.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadmore();
                    mRefreshLayout.finishRefreshing();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
