/*
 * Lets the user look up one user by the text typed in the edit box and shows any match in a list.
 * Clicking the search icon runs the query with a waiting dialog and replaces the list with zero or
 * one FriendBean. Tapping the row opens MaterialActivity with that user's id.
 */
package com.ralvefen.yiwuhuanwu.home.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.home.adapter.AddFriendsAdapter;
import com.ralvefen.yiwuhuanwu.home.bean.AddFriendsBean;
import com.ralvefen.yiwuhuanwu.home.bean.FriendBean;
import com.ralvefen.yiwuhuanwu.net.NetApi;

import java.util.ArrayList;

/**
 * 添加好友页面
 */

public class AddFriendsActivity extends BaseActivity {

    @BindView(R.id.add_edit)
    EditText mAddEdit;
    @BindView(R.id.add_sousuo_img)
    ImageView mAddSousuoImg;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    /**
     * Backs both the adapter and the row click handler; after any search it holds at most one
     * entry.
     */
    private ArrayList<FriendBean> mLists = new ArrayList<>();
    private AddFriendsAdapter mAdapter;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_addfriends;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new AddFriendsAdapter(this);
        mRecycleview.setAdapter(mAdapter);
        //子条目点击跳转到用户资料
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // position indexes mLists, which stays in step with the adapter because the same
                // list is handed to setNewData.
                FriendBean item = mLists.get(position);
                // The user's id is passed under the extra key friendId.
                startActivity(new Intent(AddFriendsActivity.this,MaterialActivity.class).putExtra("friendId",item.getUser_info().getUser_id()));
            }
        });
    }

    /**
     * 查找好友
     */
    private void initData() {
        showWaitingDialog("正在查询", false);
        // The query is sent exactly as typed, with no trimming and no check for empty text.
        NetApi.get().findFriends(mAddEdit.getText().toString(), new Bean01Callback<AddFriendsBean>() {
            @Override
            public void onSuccess(AddFriendsBean addFriendBean) {
                dismissWaitingDialog();
                mLists.clear();
                // A null or empty nickname in the reply is treated as no user found. The cleared
                // list is still pushed to the adapter, so an earlier result disappears.
                if (addFriendBean.data.getUser_info().getNickname() == null || addFriendBean.data.getUser_info().getNickname().equals("")) {
                    showOneToast("你搜索的好友不存在");
                } else {
                    mLists.add(addFriendBean.data);
                }
                mAdapter.setNewData(mLists);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // The dialog is dismissed on failure too, so it never stays up after a failed
                // lookup.
                dismissWaitingDialog();
                showOneToast(message);
            }
        });
    }

    @OnClick(R.id.add_sousuo_img)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_sousuo_img:
                initData();
                break;
        }
    }
}
