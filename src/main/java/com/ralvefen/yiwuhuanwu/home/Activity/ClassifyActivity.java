/*
 * Shows goods categories in two panes: a vertical list of top-level categories and a three-column
 * grid of the selected category's children. onCreate sets up both panes with empty data, then
 * fetches the category tree. The reply fills the left list, shows the first category's name and
 * fills the grid with its children. Tapping a category swaps the grid and the title. Tapping a
 * child opens NearbyActivity with type 1, both category ids and the child's name.
 */
package com.ralvefen.yiwuhuanwu.home.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.home.adapter.ClassIfyAdapter;
import com.ralvefen.yiwuhuanwu.home.adapter.goodsCategoryAdapter;
import com.ralvefen.yiwuhuanwu.home.bean.GoodsCategoryBean;
import com.ralvefen.yiwuhuanwu.net.NetApi;

import java.util.ArrayList;

/**
 * 分类的Activity
 */
public class ClassifyActivity extends BaseActivity {


    @BindView(R.id.rv_title)
    RecyclerView mRvTitle;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.tatill_tv)
    TextView mTitleTv;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    private ClassIfyAdapter adapter;
    /**
     * Holds the whole server reply; it is null until the fetch succeeds, and both click handlers
     * read from it.
     */
    private GoodsCategoryBean mList;
    private goodsCategoryAdapter mCategoryAdapter;
    /**
     * Index of the top-level category whose children the grid shows. It starts at 0 to match the
     * first category that onSuccess selects.
     */
    private int mCategoryPosition;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_classify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        initRecyclerViews();
        initData();
    }

    /**
     * 初始化列表和适配器
     */
    private void initRecyclerViews() {
        mCategoryPosition = 0;
        mCategoryAdapter = new goodsCategoryAdapter();
        mRvTitle.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvTitle.setAdapter(mCategoryAdapter);
        mRvTitle.setNestedScrollingEnabled(false);
        //附新的数据
        mCategoryAdapter.setNewData(new ArrayList<>());

        // Category rows exist only after appendData runs in onSuccess, so mList is already set
        // when a tap arrives.
        mCategoryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // Example: tapping the third category stores 2, so a later grid tap at 0 reads
                // data.get(2).child.get(0).
                mCategoryPosition = position;
                // Replaces the grid's items with this category's children and retitles the pane to
                // match.
                adapter.setNewData(mList.data.get(position).child);
                mTitleTv.setText(mList.data.get(position).class_name);
            }
        });

        // The child categories are laid out in a grid three columns wide.
        mRecycleview.setLayoutManager(new GridLayoutManager(getActivity(),3));
        adapter = new ClassIfyAdapter(getActivity());
        mRecycleview.setAdapter(adapter);
        // 设置新数据
        adapter.setNewData(new ArrayList<>());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // Both ids come from the selected category, so mCategoryPosition must match the
                // child list the grid shows.
                startActivity(new Intent(ClassifyActivity.this, NearbyActivity.class)
                        .putExtra("type", "1")
                        .putExtra("classOneid", mList.data.get(mCategoryPosition).class_id)
                        .putExtra("classTwoid", mList.data.get(mCategoryPosition).child.get(position).class_id)
                        .putExtra("title", mList.data.get(mCategoryPosition).child.get(position).class_name));
            }
        });
    }
    /**
     * 初始化获取物品分类数据
     */
    private void initData() {
        NetApi.get().goodsCategory(new Bean01Callback<GoodsCategoryBean>() {
            @Override
            public void onSuccess(GoodsCategoryBean goodsCategoryBean) {
                // The reply is kept so the click handlers can look up categories and their
                // children later.
                mList = goodsCategoryBean;

                // Appended to the empty list set in initRecyclerViews.
                mCategoryAdapter.appendData(mList.data);
                // Requires a non-empty category list, because index 0 is read to preselect the
                // first category.
                mTitleTv.setText(mList.data.get(0).class_name);
                adapter.setNewData(mList.data.get(0).child);

            }

            @Override
            public void onFailure(String message, Throwable tr) {
            }
        });
    }

}
