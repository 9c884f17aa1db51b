/*
 * Lists pending friend requests and lets the user accept them one at a time. initData shows a
 * waiting dialog and requests the list. initRecyclerView binds the adapter to the still-empty
 * mLists. On success the server list replaces mLists and is handed to the adapter. Accepting comes
 * back from the adapter through callback(position), which marks that row as passed locally after
 * the server confirms.
 */
package com.ralvefen.yiwuhuanwu.home.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.home.adapter.NewFriendsAdapter;
import com.ralvefen.yiwuhuanwu.home.bean.NewFriendsBean;
import com.ralvefen.yiwuhuanwu.home.bean.NewFriendsBeanList;
import com.ralvefen.yiwuhuanwu.home.bean.SimpleBean;
import com.ralvefen.yiwuhuanwu.net.NetApi;

import java.util.ArrayList;
import java.util.List;

public class NewFriendsActivity extends BaseActivity implements NewFriendsAdapter.AdapterCallBack {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    NewFriendsAdapter adapter;
    /**
     * Starts empty so the adapter gets a non-null list before the response. The response replaces
     * it rather than appending to it.
     */
    private List<NewFriendsBean> mLists = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_newfriends;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        initData();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new NewFriendsAdapter(this);
        mRecycleview.setAdapter(adapter);
        adapter.setNewData(mLists);
        // Registers this activity as the adapter's handler for accepting a row.
        adapter.setCallBack(this);
    }

    private void initData() {
        showWaitingDialog("加载中", false);
        NetApi.get().verificationFriends(new Bean01Callback<NewFriendsBeanList>() {
            @Override
            public void onSuccess(NewFriendsBeanList newFriendsBean) {
                // The dialog is dismissed on both outcomes so it never stays up after the request
                // ends.
                dismissWaitingDialog();
                // Replacing the reference means callback(position) indexes the same list the
                // adapter shows.
                mLists = newFriendsBean.data;
                adapter.setNewData(mLists);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                dismissWaitingDialog();
                showOneToast(message);
            }
        });
    }

    @Override
    public void callback(final int position) {
        showWaitingDialog("添加中", false);
        // position is a row index into mLists, and the id of that entry is what gets sent.
        NetApi.get().passFriend(mLists.get(position).getId(), new Bean01Callback<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean simpleBean) {
                dismissWaitingDialog();
                // The row is updated in memory instead of refetching the list.
                // notifyDataSetChanged redraws every row so the accepted state shows.
                mLists.get(position).setIs_pass("1");
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                dismissWaitingDialog();
                showOneToast(message);
            }
        });
    }
}
