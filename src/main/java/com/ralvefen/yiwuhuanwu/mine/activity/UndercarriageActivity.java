/*
 * Shows the user's goods list from the server in a vertical list and lets each row either open an
 * edit screen or send a status change for that item. onCreate sets up the title bar exit, starts
 * the list request, then builds the adapter. Each successful fetch refills the shared mLists and
 * hands it back to the adapter, and a successful status change fetches the list again. Errors from
 * either request are shown as a toast.
 */
package com.ralvefen.yiwuhuanwu.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.home.bean.CodeBean;
import com.ralvefen.yiwuhuanwu.home.bean.SoldOutBean;
import com.ralvefen.yiwuhuanwu.mine.adapter.UndercarriageAdapter;
import com.ralvefen.yiwuhuanwu.net.NetApi;

import java.util.ArrayList;

public class UndercarriageActivity extends BaseActivity {
    @BindView(R.id.undercarriage_rv)
    RecyclerView mUndercarriageRv;
    UndercarriageAdapter mAdapter;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    /**
     * Single list instance given to the adapter; every successful fetch clears and refills it
     * rather than replacing it.
     */
    private ArrayList<SoldOutBean.DataBean> mLists = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_undercarriage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        // The request starts before the adapter exists, and its success handler uses mAdapter, so
        // it relies on the reply arriving after initRecycler below has run.
        initData();
        initRecycler();
    }

    private void initRecycler() {
        mUndercarriageRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new UndercarriageAdapter(getActivity());
        mUndercarriageRv.setAdapter(mAdapter);
        mAdapter.setNewData(mLists);
        mAdapter.setClickListener(new UndercarriageAdapter.ClickListener() {
            @Override
            public void edit(SoldOutBean.DataBean dataBean) {
                Intent intent=new Intent(UndercarriageActivity.this,IssueExchangeMassageActivity.class);
                // Passing the bean as an extra requires SoldOutBean.DataBean to be Serializable or
                // Parcelable.
                intent.putExtra("data",dataBean);
                startActivity(intent);
            }

            @Override
            public void undercarriage(String id) {
                // Sends status 2 for the given id; the list is fetched again only on success, so
                // the rows show the server's state rather than a local edit.
                NetApi.get().goods_update_status(id,2, new Bean01Callback<CodeBean>() {
                    @Override
                    public void onSuccess(CodeBean codeBean) {
                        showOneToast("上架成功!");
                        initData();
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        showOneToast(message);
                    }
                });
            }
        });
    }

    private void initData() {
        NetApi.get().getgoodsList(new Bean01Callback<SoldOutBean>() {


            @Override
            public void onSuccess(SoldOutBean soldOutBean) {
                // Clearing first keeps rows from an earlier fetch from being duplicated when the
                // list is reloaded after a status change.
                mLists.clear();
                mLists.addAll(soldOutBean.data);
                mAdapter.setNewData(mLists);
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                showOneToast(msg);
            }
        });
    }


}
