/*
 * Shows a paged list of the user's participations, filtered by the status number given to the
 * constructor. Each resume resets to page 1, builds a fresh adapter and refresh listener, and
 * requests that page through NetApi.myParticipant. Page 1 replaces the adapter's rows and later
 * pages are appended. Row actions from the adapter send a negative feedback, open the numbers
 * screen, or show a comment dialog whose choice confirms receipt. A successful feedback or
 * confirmation reloads from page 1, and tapping a row opens the detail screen with its share id.
 */
package com.ralvefen.yiwuhuanwu.home.fragment;

import android.annotation.SuppressLint;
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
import com.ralvefen.yiwuhuanwu.home.Activity.MyNumberActivity;
import com.ralvefen.yiwuhuanwu.home.adapter.AnnounceAdapter;
import com.ralvefen.yiwuhuanwu.home.bean.BaseBean;
import com.ralvefen.yiwuhuanwu.home.bean.CanyuBean;
import com.ralvefen.yiwuhuanwu.home.bean.CommentBean;
import com.ralvefen.yiwuhuanwu.home.view.Mydialog;
import com.ralvefen.yiwuhuanwu.net.NetApi;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.licheedev.myutils.LogPlus;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class AnnounceFragment extends BaseFragment {


    Unbinder unbinder;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    private ArrayList<CanyuBean> mLists;
    private AnnounceAdapter mAdapter;
    private String status;
    /**
     * One-based page number sent with each request; it is set back to 1 on resume, on pull refresh
     * and after a successful feedback or confirmation.
     */
    private int page;

    public AnnounceFragment(int status){
        // The number is kept as text because it is sent as a request parameter, so 2 becomes "2".
        this.status="" + status;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_announce;
    }



    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
	}

    @Override
    public void onResume() {
        super.onResume();
        page=1;
        // initData only starts the request, and its reply writes to mAdapter, so the adapter built
        // by initRecyclerView must exist by the time the reply is handled.
        initData();
        initRecyclerView();
        initRefresh();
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
                page=1;
                initData();

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is advanced before the request, so the request asks for the next page,
                // for example 3 after pages 1 and 2.
                page++;
                initData();

            }
        });
    }

    private void initData() {
        NetApi.get().myParticipant(status, page + "", new
                Bean01Callback<CanyuBean>() {
                    @Override
                    public void onSuccess(CanyuBean canyuBean) {
                        // An empty page keeps the rows already shown and only shows a toast, so a
                        // load-more past the last page leaves pages 1 to 2 in place if page 3
                        // returns nothing.
                        if (canyuBean.data.size()>0) {
                            if (page == 1) {
                                mAdapter.setNewData(canyuBean.data);
                            } else {
                                mAdapter.appendData(canyuBean.data);
                            }
                        } else {
                            showOneToast("没有更多数据");
                        }
                        // Both finish calls are made whichever gesture started the request, so the
                        // header or footer spinner stops either way.
                        mRefreshLayout.finishLoadmore();
                        mRefreshLayout.finishRefreshing();
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        showOneToast(message);
                        LogPlus.e(tr.toString());
                        // Failure also stops both spinners, so the list does not stay stuck in a
                        // loading state.
                        mRefreshLayout.finishLoadmore();
                        mRefreshLayout.finishRefreshing();
                    }
                });
    }

    private void initRecyclerView() {
        mRecycleview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new AnnounceAdapter(getActivity(),status);
        mRecycleview.setAdapter(mAdapter);
        // Starts the adapter on an empty list, so nothing is shown until the first reply arrives.
        mAdapter.setNewData(new ArrayList<>());
        // Each row action passes the row's share id, which picks the entry that the request or
        // screen acts on.
        mAdapter.setDialogCallback(new AnnounceAdapter.DialogCallback() {
            @Override
            public void onclick(String shareId) {
                negativeFeedback(shareId);
            }

            @Override
            public void onMyNumber(String shareId) {
                startActivity(new Intent(getContext(), MyNumberActivity.class).putExtra("shareId", shareId));
            }

            @Override
            public void onTake(String shareId) {
                getComment(shareId);
            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // The position indexes the adapter's current data, which holds every page loaded
                // so far.
                startActivity(new Intent(getContext(), DetailActivity.class).putExtra("shareId", mAdapter.getData().get(position).share_id));

            }
        });
    }

    /**
     * Fetches the comment choices, then shows them in a dialog; shareId is final so the nested
     * callbacks can carry it into the confirmation.
     */
    private void getComment(final String shareId) {

        NetApi.get().getComment(new Bean01Callback<CommentBean>() {
            @Override
            public void onSuccess(CommentBean commentBean) {
                Mydialog mydialog = new Mydialog(getContext(), commentBean.data);
                mydialog.setDialogCallback(new Mydialog.DialogCallback() {
                    @Override
                    public void onclick(String commentId) {
                        // The chosen comment id is sent together with the share id captured when
                        // the row action fired.
                        aboutCinfirmReceipt(shareId, commentId);
                    }
                });
                mydialog.show();
            }

            @Override
            public void onFailure(String message, Throwable tr) {

            }
        });
    }
    /**
     * Shows a loading prompt and then either the server's message or the error; on success the
     * list reloads from page 1 to show the changed entry.
     */
    private void aboutCinfirmReceipt(String shareId, String commentId) {
        promptDialog.showLoading("确认中...");
        NetApi.get().aboutCinfirmReceipt(shareId, commentId, new Bean01Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                promptDialog.showSuccess(baseBean.msg);
                page=1;
                initData();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                promptDialog.showError(message);
            }
        });
    }

    /**
     * Same flow as the confirmation: loading prompt, then the server's message, then a reload from
     * page 1.
     */
    private void negativeFeedback(String shareId) {
        promptDialog.showLoading("评价中...");
        NetApi.get().negativeFeedback(shareId, new
                Bean01Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        promptDialog.showSuccess(baseBean.msg);
                        page=1;
                        initData();
                    }
                    @Override
                    public void onFailure(String message, Throwable tr) {
                        promptDialog.showError(message);
                    }
                });

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView when the view is torn down.
        unbinder.unbind();
    }
}
