/*
 * Shows the user's collected entries from collectList in a list whose rows swipe open a right-hand
 * delete button. Every step works on the single list mLists. initData clears and refills it and
 * gives it to the adapter, and both the row tap and the swipe delete look up their row in it by
 * position. A delete sends the row's collect id to delCollect, and on success the whole list is
 * fetched again. onViewCreated starts the request before building the list, and the reply uses the
 * adapter that initRecyclerView sets.
 */
package com.ralvefen.yiwuhuanwu.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.ralvefen.yiwuhuanwu.home.adapter.BarteringAdapter;
import com.ralvefen.yiwuhuanwu.home.bean.CodeBean;
import com.ralvefen.yiwuhuanwu.home.bean.CollectListBean;
import com.ralvefen.yiwuhuanwu.net.NetApi;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;

public class BarteringFragment extends BaseFragment {


    @BindView(R.id.recycler)
    SwipeMenuRecyclerView mRecycler;
    Unbinder unbinder;
    /**
     * Backing list shared with the adapter; positions from the adapter and the swipe menu are used
     * as indexes into it.
     */
    private ArrayList<CollectListBean.DataBean> mLists = new ArrayList<>();
    BarteringAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bartering;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(manager);
        // The menu creator and click listener are installed before the adapter is set.
        initMenu();
        adapter = new BarteringAdapter(getActivity());
        mRecycler.setAdapter(adapter);
            // At this point the list is usually still empty; the reply fills the same object and
            // hands it over again.
            adapter.setNewData(mLists);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                        startActivity(new Intent(getContext(), DetailActivity.class).putExtra("shareId", mLists.get(position).share_id));
                }
        });
    }

    private void initData() {
        NetApi.get().collectList(2, new Bean01Callback<CollectListBean>() {
            @Override
            public void onSuccess(CollectListBean bean) {
                // Clearing and refilling the shared list replaces the rows instead of appending. A
                // failed request leaves the previous rows in place.
                mLists.clear();
                mLists.addAll(bean.data);
                adapter.setNewData(mLists);
            }

            @Override
            public void onFailure(String message, Throwable tr) {

            }
        });
    }

    private void initMenu() {
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setBackground(R.color.f4167B2);
                // One dimension value is used for both width and height, so the delete button is
                // square.
                int height = getResources().getDimensionPixelSize(R.dimen.normal_160dp);
                deleteItem.setHeight(height).setWidth(height).setText("删除");
                rightMenu.addMenuItem(deleteItem);
            }
        };
        mRecycler.setSwipeMenuCreator(swipeMenuCreator);
        SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // Closes the swiped row before the request, so the row does not stay open while
                // deleting.
                menuBridge.closeMenu();
                // The adapter position indexes mLists, so it matches only while the adapter shows
                // that same list.
                int adapterPosition = menuBridge.getAdapterPosition();
                final CollectListBean.DataBean itemData = mLists.get(adapterPosition);
                showWaitingDialog("删除中...!", false);
                NetApi.get().delCollect(itemData.collect_id, new Bean01Callback<CodeBean>() {
                    @Override
                    public void onSuccess(CodeBean codeBean) {
                            dismissWaitingDialog();
                            showOneToast("删除成功!");
                            // Reloads from the server instead of removing the row locally, so the
                            // list matches the server after a delete.
                            initData();
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                            dismissWaitingDialog();
                            showOneToast(message);
                    }
                });
            }
        };
        mRecycler.setSwipeMenuItemClickListener(menuItemClickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds to the same root view that is returned, so the bound fields refer to the shown
        // views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
