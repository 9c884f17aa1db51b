/*
 * Fetches the goods offered for the goods whose id arrives as the "goodsId" extra and lists them
 * in a vertical RecyclerView. onCreate sets up the adapter and its click listener before sending
 * the request, so rows filled in by the callback can be tapped at once. A tapped row passes its
 * own id on to SwopShoppingActivity.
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

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.home.adapter.ExchangetAdapter;
import com.ralvefen.yiwuhuanwu.home.bean.IntendBean;
import com.ralvefen.yiwuhuanwu.net.NetApi;

/**
 * The goods others offered in exchange for one of mine; a row opens the offered goods.
 */
public class ExchangetActivity extends BaseActivity {

    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    private ExchangetAdapter mAdapter;

    /**
     * Puts the id under the "goodsId" extra, the same key onCreate reads back for the request.
     */
    public static void start(Context context, String goodsId) {
        context.startActivity(new Intent(context, ExchangetActivity.class).putExtra("goodsId", goodsId));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_exchanget;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ExchangetAdapter(this);
        mRecycleview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // The row's id goes to SwopShoppingActivity under the same "goodsId" key; the
                // position indexes the adapter's current data.
                startActivity(new Intent(ExchangetActivity.this, SwopShoppingActivity.class)
                        .putExtra("goodsId", mAdapter.getItem(position).getId()));
            }
        });
        // Page 1 with a page size of 99999 asks for the whole list in one request, so there is no
        // paging here.
        NetApi.get().intend(1, 99999, getIntent().getStringExtra("goodsId"), new Bean01Callback<IntendBean>() {
            @Override
            public void onSuccess(IntendBean bean) {
                mAdapter.setNewData(bean.getData());
                // The list has already been handed to the adapter; the toast only tells the user
                // why nothing is shown.
                if (bean.getData().isEmpty()) {
                    showOneToast("还没有人想交换");
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // The callback's message is shown as it is, and the list keeps whatever it showed
                // before.
                showOneToast(message);
            }
        });
    }
}
