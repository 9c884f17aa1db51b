/*
 * Shows a paged list of exchangeable goods so one can be offered for another user's item. That
 * item's chat name, goods id and user id come in through the launching Intent. A pull-to-refresh
 * sets the page to 1 and a load-more raises it, and both then call initData. initData's callback
 * replaces or appends the list depending on the page, and on failure it steps back a page. A
 * selection from the adapter opens an ExchangeDialog, and confirming it sends the exchange request
 * and closes this screen on success. Tapping a row opens that item's detail screen.
 */
package com.ralvefen.yiwuhuanwu.home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.home.bean.BaseBean;
import com.ralvefen.yiwuhuanwu.home.bean.CommutativeBean;
import com.ralvefen.yiwuhuanwu.home.view.SureDialog;
import com.ralvefen.yiwuhuanwu.mine.adapter.IssueExchangeAdapter1;
import com.ralvefen.yiwuhuanwu.mine.weight.ExchangeDialog;
import com.ralvefen.yiwuhuanwu.net.NetApi;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class WantActivity extends BaseActivity {
    IssueExchangeAdapter1 adapter;
    SureDialog dialog;
    ExchangeDialog exchangeDialog;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    /**
     * Page number sent to the server, counting from 1. It starts at 0, but the first refresh sets
     * it to 1 before any request goes out.
     */
    private int page;
    private String mPassiveHxName;
    /**
     * Goods id of the other party's item. Each exchange request sends it alongside the goods id
     * chosen here.
     */
    private String mPassiveGoodsId;
    private String mUserId;
    /**
     * Number of items requested per page; each page holds at most this many.
     */
    private int size = 10;
    /**
     * Packs the three extras under the keys that onCreate reads back. Callers should launch
     * through here so that the keys stay in step.
     */
    public static void start(Context context, String passiveHxName, String passiveGoodsId, String userId) {
        Intent intent = new Intent(context, WantActivity.class);
        intent.putExtra("passiveHxName", passiveHxName);
        intent.putExtra("passiveGoodsId", passiveGoodsId);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_want;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPassiveHxName = getIntent().getStringExtra("passiveHxName");
        mPassiveGoodsId = getIntent().getStringExtra("passiveGoodsId");
        mUserId = getIntent().getStringExtra("userId");

        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        // The value passed to click is used as an adapter position: getItem(id) looks up the
        // chosen row.
        adapter = new IssueExchangeAdapter1(this, new IssueExchangeAdapter1.ClickListener() {
            @Override
            public void click(final int id) {
                exchangeDialog = new ExchangeDialog(WantActivity.this, new ExchangeDialog.clickExchange() {
                    @Override
                    public void exchange() {
                        showWaitingDialog("请稍后...",false);
                        // The chosen row supplies its own chat name and goods id. The Intent
                        // extras supply the other party's chat name, goods id and user id.
                        NetApi.get().sendhx(adapter.getItem(id).getHx_name(), mPassiveHxName, adapter.getItem(id).getId(),
                                mPassiveGoodsId, mUserId, new Bean01Callback<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                showOneToast(baseBean.msg);
                                // On success the screen closes, returning to the screen that
                                // launched it.
                                finish();
                            }

                            @Override
                            public void onFailure(String message, Throwable tr) {
                                showOneToast(message);
                            }
                        @Override
                        public void onFinish() {
                            // Runs after both success and failure, so the waiting dialog never
                            // stays open.
                            super.onFinish();
                            dismissWaitingDialog();
                        }
                        });
                    }
                });
                exchangeDialog.show();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {

                // Opens the detail screen with this row's goods id under the key "goodsId".
                startActivity(new Intent(WantActivity.this, SwopShoppingActivity.class).putExtra("goodsId", adapter.getData().get(position).getId()));
            }
        });
        mRecycleview.setAdapter(adapter);

        ProgressLayout progressLayout = new ProgressLayout(getActivity());
        progressLayout.setColorSchemeResources(R.color.color_ff9557);
        mRefreshLayout.setHeaderView(progressLayout);
        mRefreshLayout.setFloatRefresh(true);
        //是否允许越界回弹
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

                // Setting the page to 1 makes initData's success callback replace the list instead
                // of appending to it.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is raised before the request. If the request fails, onFailure lowers it
                // again, so the next pull asks for the same page.
                page++;
                initData();
            }

        });
        // Starts the first load: the refresh layout fires onRefresh, which sets page 1 and calls
        // initData.
        mRefreshLayout.startRefresh();

    }

    private void initData() {
        NetApi.get().commutative(page, size, new Bean01Callback<CommutativeBean>() {
            @Override
            public void onSuccess(CommutativeBean commutativeBean) {
                // Example: a refresh loads page 1 and replaces the list with up to 10 items. A
                // load-more then asks for page 2 and appends the next 10 after them.
                if (page == 1) {
                    adapter.setNewData(commutativeBean.getData());
                } else {
                    adapter.appendData(commutativeBean.getData());
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
                // A failed load-more is asked for again by the next pull.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The callback cannot tell which gesture started it, so both the refresh and the
                // load-more indicators are stopped.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        });
    }

}
