/*
 * Shows exchange items in a two-column grid in one of two modes. Browse mode takes category ids
 * and coordinates, fetches pages itself through homeSearch and supports pull refresh and
 * load-more. Search mode comes from the no-argument constructor without arguments. It builds the
 * grid once when the view is created and shows only what setData hands it, with no refresh
 * listener. In browse mode page 1 replaces the rows and later pages append; a failed load-more
 * steps the page back, and onFinish stops both spinners.
 */
package com.ralvefen.yiwuhuanwu.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.ralvefen.yiwuhuanwu.home.Activity.SwopShoppingActivity;
import com.ralvefen.yiwuhuanwu.home.adapter.ExchangeitemAdapter;
import com.ralvefen.yiwuhuanwu.home.bean.ExchangBean;
import com.ralvefen.yiwuhuanwu.home.uitll.SpacesItemDecoration;
import com.ralvefen.yiwuhuanwu.net.NetApi;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The argument constructor carries the query, so lint's check for a no-argument fragment
 * constructor is suppressed. It also keeps the query in the arguments, so a browse-mode instance
 * that the system recreates through the no-argument constructor comes back in browse mode.
 */
@SuppressLint("ValidFragment")
public class ExchangeFragment extends BaseFragment {


    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    Unbinder unbinder;
    private ArrayList<ExchangBean> mLists;
    private ExchangeitemAdapter mAdapter;
    private String classOneid;
    private String classTwoid;
    private String lng;
    private String lat;
    /**
     * True only for an instance made by the no-argument constructor that has no arguments in
     * onCreate.
     */
    private boolean isSearch;

    /**
     * The query is stored both in fields, for immediate use, and in the arguments, for recreation.
     */
    public ExchangeFragment(String classOneid, String classTwoid, String lng, String lat) {
        this.classOneid = classOneid;
        this.classTwoid = classTwoid;
        this.lng = lng;
        this.lat = lat;
        isSearch = false;
        Bundle args = new Bundle();
        args.putString("classOneid", classOneid);
        args.putString("classTwoid", classTwoid);
        args.putString("lng", lng);
        args.putString("lat", lat);
        setArguments(args);
    }

    public ExchangeFragment() {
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
            isSearch = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange;
    }

    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    /**
     * One-based page number for browse mode; load-more raises it before requesting.
     */
    private int page;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // Search mode builds the grid here once, so setData can be called after the view exists;
        // browse mode builds it in onResume instead.
        if (isSearch) {
            initRecyclerView();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Browse mode rebuilds the grid on each resume, so it starts again at page 1, whose
        // result replaces the list; a pull refresh does the same.
        if (!isSearch) {
            page = 1;
            initRecyclerView();
            initData();
            initRefresh();
        }
    }

    /**
     * mAdapter exists only after initRecyclerView. In browse mode each resume replaces the
     * adapter, dropping data set here earlier.
     */
    public void setData(List<ExchangBean.Exchang> data) {
        mAdapter.setNewData(data);
    }

    private void initRefresh() {
        ProgressLayout progressLayout = new ProgressLayout(getActivity());
        progressLayout.setColorSchemeResources(R.color.color_ff9557);
        mRefreshLayout.setHeaderView(progressLayout);
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                initData();
            }
        });
    }

    private void initData() {
        // The page goes as text, so page 2 is sent as "2".
        NetApi.get().homeSearch("1", lng, lat, classOneid, classTwoid, page + "", new Bean01Callback<ExchangBean>() {
            @Override
            public void onSuccess(ExchangBean exchangBean) {
                // A null or empty page leaves the rows already shown and only shows a toast.
                if (exchangBean.data != null && exchangBean.data.size() > 0) {
                    if (page == 1) {
                        mAdapter.setNewData(exchangBean.data);
                    } else {
                        mAdapter.appendData(exchangBean.data);
                    }
                } else {
                    showOneToast("没有更多数据");
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
                // Stepping back after a failed load-more lets the next load-more ask for the same
                // page again. If page 3 fails, page returns to 2 and the next attempt asks for 3;
                // page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The view may be gone by the time the reply comes.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadmore();
                    mRefreshLayout.finishRefreshing();
                }
            }
        });

    }

    private void initRecyclerView() {
        mRecycleview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // A new adapter per call, so each browse-mode resume starts from an empty grid.
        mAdapter = new ExchangeitemAdapter(getActivity());
        // The view outlives a resume, so the spacing is added once.
        if (mRecycleview.getItemDecorationCount() == 0) {
            mRecycleview.addItemDecoration(new SpacesItemDecoration(8));
        }
        // Keeps the grid out of nested scrolling with its parent.
        mRecycleview.setNestedScrollingEnabled(false);
        mRecycleview.setAdapter(mAdapter);
        mAdapter.setNewData(new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // The row's id from the adapter's current data is passed as the goods id to the
                // next screen.
                startActivity(new Intent(getContext(), SwopShoppingActivity.class).putExtra("goodsId", mAdapter.getData().get(position).id));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView.
        unbinder.unbind();
    }
}
