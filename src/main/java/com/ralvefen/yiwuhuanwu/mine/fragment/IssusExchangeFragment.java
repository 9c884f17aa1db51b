/*
 * Lists the user's published exchange items and lets the user delist one or open it. Each onResume
 * requests page 1 with a page size of 99999 and rebuilds the adapter. The reply replaces the
 * contents of mLists, which is the same list handed to the adapter. Delisting sends status 1 for
 * the item's id, then shows a toast and fetches the list again on success. The view action opens
 * SwopShoppingActivity with the id passed as "goodsId".
 */
package com.ralvefen.yiwuhuanwu.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseFragment;
import com.ralvefen.yiwuhuanwu.home.Activity.SwopShoppingActivity;
import com.ralvefen.yiwuhuanwu.home.bean.CodeBean;
import com.ralvefen.yiwuhuanwu.home.bean.JiaohuanBean;
import com.ralvefen.yiwuhuanwu.mine.adapter.IssueExchangeAdapter;
import com.ralvefen.yiwuhuanwu.net.NetApi;

import java.util.ArrayList;

/**
 * @描述 发布的换购
 */

public class IssusExchangeFragment extends BaseFragment {

    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    Unbinder unbinder;
    /**
     * Both initData and the adapter use this list: initData clears and refills it in place, then
     * passes it back to setNewData.
     */
    private ArrayList<JiaohuanBean.DataBean> mLists=new ArrayList<>();
    IssueExchangeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rv;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Runs every time the screen returns, so changes made in other screens appear without a manual
     * refresh. A fresh adapter and a fresh listener are built each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecycleview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter = new IssueExchangeAdapter(getActivity());
        mRecycleview.setAdapter(adapter);
        adapter.setNewData(mLists);
        adapter.setClickListener(new IssueExchangeAdapter.ClickListener() {
            @Override
            public void click(String id) {
                //下架点击
                NetApi.get().goods_update_status(id, 1, new Bean01Callback<CodeBean>() {
                    // The row is not removed locally. The whole list is fetched again instead, so
                    // the screen matches the server after the status change.
                    @Override
                    public void onSuccess(CodeBean codeBean) {
                        showOneToast("下架成功");
                        initData();
                    }

                    @Override
                    public void onFailure(String message, Throwable e) {
                        showOneToast(message);
                    }
                });
            }

            @Override
            public void viewClick(String id) {
                startActivity(new Intent(getContext(), SwopShoppingActivity.class).
                        putExtra("goodsId",id));
            }
        });
    }

    private void initData() {
        // Page 1 with size 99999 asks for the list in one request, up to that many items.
        NetApi.get().exchangeLists(1, 99999, new Bean01Callback<JiaohuanBean>() {
            @Override
            public void onSuccess(JiaohuanBean bean) {
                mLists.clear();
                mLists.addAll(bean.data);
                adapter.setNewData(mLists);
            }

            // A failed fetch is ignored, so the list keeps whatever it showed before.
            @Override
            public void onFailure(String message, Throwable e) {

            }
        });
    }

    /**
     * Releases the ButterKnife bindings made in onCreateView, including mRecycleview.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
