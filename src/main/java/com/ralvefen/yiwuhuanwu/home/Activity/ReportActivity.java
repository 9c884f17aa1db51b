/*
 * Lets the user pick a reason and report another user, whose id comes from the intent's "id"
 * extra. onCreate starts the reason-list request and then builds the list view. The response fills
 * mLists, which is the one list the adapter shows. A row tap sends friendId with that row's text.
 * A successful report closes the screen, while any failure shows the returned message and leaves
 * it open.
 */
package com.ralvefen.yiwuhuanwu.home.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.home.adapter.ReportAdapter;
import com.ralvefen.yiwuhuanwu.home.bean.ReportBean;
import com.ralvefen.yiwuhuanwu.home.bean.SimpleBean;
import com.ralvefen.yiwuhuanwu.net.NetApi;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity {


    @BindView(R.id.report_fanhui_img)
    ImageView mReportFanhuiImg;
    @BindView(R.id.report_recycleview)
    RecyclerView mRecycleview;

    /**
     * Reason texts in server order. The adapter's rows and the tap handler both index into this
     * same list, so a position maps straight to its text.
     */
    private List<String> mLists;
    ReportAdapter adapter;
    private String friendId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLists = new ArrayList<>();

        friendId ="";

        initData();
        initRecyclerView();
    }

    private void initData() {
        // Overwrites the empty default set in onCreate. Without an "id" extra this becomes null.
        friendId = getIntent().getStringExtra("id");
        //获取举报悦友原因 列表数据
        showWaitingDialog("获取中", false);
        // The callback uses adapter, which initRecyclerView sets right after this call returns, so
        // this relies on the response arriving after onCreate finishes.
        NetApi.get().getAdviceReason(new Bean01Callback<ReportBean>() {
            @Override
            public void onSuccess(ReportBean reportBean) {
                dismissWaitingDialog();
                if (reportBean.data != null) {
                    // Cleared in place rather than replaced, so the tap handler keeps reading the
                    // same object. An empty data list leaves no rows.
                    mLists.clear();
                    for (int i = 0;i<reportBean.data.size();i++){
                            mLists.add(reportBean.data.get(i).advice_reason);
                    }
                    adapter.setNewData(mLists);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                dismissWaitingDialog();
                showOneToast(message);
            }
        });
    }

    private void initRecyclerView() {
        mRecycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ReportAdapter();
        mRecycleview.setAdapter(adapter);
        adapter.setNewData(mLists);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                showWaitingDialog("举报中", false);
                // The reason is sent as its text, not an index; for example, tapping row 2 posts
                // mLists.get(2) with friendId.
                NetApi.get().adviceFriend(friendId, mLists.get(position), new Bean01Callback<SimpleBean>() {
                    @Override
                    public void onSuccess(SimpleBean simpleBean) {
                        dismissWaitingDialog();
                        showOneToast("举报成功");
                        // Closes only after the server accepts the report; on failure the user
                        // stays on the list and can tap again.
                        finish();
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        dismissWaitingDialog();
                        showOneToast(message);
                    }
                });

            }
        });
    }

    @OnClick(R.id.report_fanhui_img)
    public void onViewClicked() {
        finish();
    }
}
