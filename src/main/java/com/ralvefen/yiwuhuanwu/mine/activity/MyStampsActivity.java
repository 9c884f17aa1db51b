/*
 * Shows the user's coupons in a two-column grid under a total count, and opens the rules screen
 * from the title bar. onCreate starts the coupon request before initRecycler creates the adapter.
 * onSuccess uses that adapter, so this ordering relies on the response arriving after onCreate has
 * returned. A successful reply replaces the contents of stampsData and passes it to the adapter
 * again.
 */
package com.ralvefen.yiwuhuanwu.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.home.bean.MyCouponBean;
import com.ralvefen.yiwuhuanwu.mine.adapter.StampsAdapter;
import com.ralvefen.yiwuhuanwu.net.NetApi;

import java.util.ArrayList;
import java.util.List;

public class MyStampsActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.my_stamps_amount_tv)
    TextView mMyStampsAmountTv;
    @BindView(R.id.my_stamps_rv)
    RecyclerView mMyStampsRv;

    /**
     * This is the same list the adapter gets in initRecycler and again in onSuccess. Its contents
     * are replaced in place rather than the field being reassigned.
     */
    List<MyCouponBean.DataBean.ListBean> stampsData = new ArrayList<>();   // 优惠券数据

    StampsAdapter stampsAdapter;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_stamps;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
        initRecycler();

        // The right text of the title bar opens RegulationActivity, which shows the usage rules.
        mTitleBar.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(RegulationActivity.class);
            }
        });
    }


    private void initData() {
        NetApi.get().myCoupon(new Bean01Callback<MyCouponBean>() {
            @Override
            public void onFailure(String e, Throwable t) {
                // On failure only the message is shown; the count text and the list keep their
                // earlier state.
                showOneToast(e);
            }

            @Override
            public void onSuccess(MyCouponBean couponBean) {
                // For example, a coupon_count of 3 gives "共3张点券".
                mMyStampsAmountTv.setText("共" + couponBean.data.coupon_count + "张点券");

                // Clearing before addAll makes a repeated load replace the list instead of
                // appending duplicates.
                stampsData.clear();
                stampsData.addAll(couponBean.data.list);

                stampsAdapter.setNewData(stampsData);
            }
        });

    }

    private void initRecycler() {
        stampsAdapter = new StampsAdapter(MyStampsActivity.this);
        stampsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                Toast.makeText(MyStampsActivity.this, "点击了优惠券" + position, Toast.LENGTH_SHORT).show();
            }
        });
        stampsAdapter.setNewData(stampsData);

        // Two spans per row, so for example 5 coupons lay out as 3 rows, with the last row half
        // full.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mMyStampsRv.setLayoutManager(gridLayoutManager);
        mMyStampsRv.setAdapter(stampsAdapter);
    }
}
