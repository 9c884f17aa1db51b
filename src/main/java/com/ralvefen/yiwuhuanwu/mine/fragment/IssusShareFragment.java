/*
 * Lists the user's published shares, lets the user cancel one, and opens a share's detail on tap.
 * Every onResume requests page 1 with size 9999 and rebuilds the RecyclerView adapter and both of
 * its listeners. The fetched data is copied into mLists, which the adapter also holds, so the item
 * click reads the same positions the rows show. Cancelling calls cancelShare and reloads the list
 * on success. If either request fails, the server's message is shown as a toast.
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
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseFragment;
import com.ralvefen.yiwuhuanwu.home.Activity.DetailActivity;
import com.ralvefen.yiwuhuanwu.home.bean.CodeBean;
import com.ralvefen.yiwuhuanwu.home.bean.ShareListBean;
import com.ralvefen.yiwuhuanwu.mine.adapter.IssueShareAdapter;
import com.ralvefen.yiwuhuanwu.net.NetApi;

import java.util.ArrayList;

/**
 * @描述 发布的分享
 */

public class IssusShareFragment extends BaseFragment {
    /**
     * This is the same list instance as the adapter's data: initData clears and refills it, then
     * hands it back to setNewData.
     */
    private ArrayList<ShareListBean.DataBean> mLists = new ArrayList<>();
    private IssueShareAdapter mAdapter;
    Unbinder unbinder;

    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;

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
     * Runs every time the screen returns, so a share changed elsewhere shows up. A new adapter and
     * new listeners replace the previous ones.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecycleview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mAdapter = new IssueShareAdapter(getActivity());
        mRecycleview.setAdapter(mAdapter);
        mAdapter.setNewData(mLists);
        mAdapter.setClickListener(new IssueShareAdapter.ClickListener() {
            @Override
            public void click(String id) {
                // Success does not remove the row locally. It triggers a full reload, so the list
                // matches the server.
                NetApi.get().cancelShare(id, new Bean01Callback<CodeBean>() {
                    @Override
                    public void onSuccess(CodeBean codeBean) {
                        initData();
                    }

                    @Override
                    public void onFailure(String message, Throwable e) {
                        showOneToast(message);
                    }
                });
            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int itemPosition) {
                // Indexes mLists directly. This matches the tapped row only because the adapter
                // was given this same list in initRecyclerView and initData.
                ShareListBean.DataBean item = mLists.get(itemPosition);
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("shareId",item.share_id);
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });

    }

    private void initData() {
        // Page 1 with size 9999 fetches up to that many shares in a single request.
        NetApi.get().shareList(1, 9999, new Bean01Callback<ShareListBean>() {
            @Override
            public void onSuccess(ShareListBean bean) {
                mLists.clear();
                mLists.addAll(bean.data);
                mAdapter.setNewData(mLists);
            }

            @Override
            public void onFailure(String message, Throwable e) {
                showOneToast(message);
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
