/*
 * Shows a three-column grid on a classification screen. On each resume it rebuilds a list of 22
 * sample entries and sets a fresh ClassIfyAdapter on the grid. Each sample entry shares one image
 * address, and its name ends with its index. The views come from ButterKnife, bound in
 * onCreateView and released in onDestroyView.
 */
package com.ralvefen.yiwuhuanwu.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseFragment;
import com.ralvefen.yiwuhuanwu.home.adapter.ClassIfyAdapter;
import com.ralvefen.yiwuhuanwu.home.bean.ClassifyBean;

import java.util.ArrayList;

public class ClassIfyFragment extends BaseFragment {


    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    Unbinder unbinder;
    @BindView(R.id.tatill_tv)
    TextView mTitleTv;
    /**
     * Rebuilt from scratch on each resume, so entries never accumulate across resumes.
     */
    private ArrayList<ClassifyBean> mLists;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify;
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
        initData();
        initRecyclerView();
    }

    private void initData() {
        mLists = new ArrayList<>();
        // Builds 22 entries, with i running from 0 to 21, so the fifth entry's name ends with 4.
        for (int i = 0; i < 22; i++) {
            ClassifyBean bean = new ClassifyBean();
            bean.setImgurl("https://b-ssl.duitang.com/uploads/item/201503/21/20150321114038_fJyMS.jpeg");
            bean.setName("名称" + i);
            mLists.add(bean);
        }

    }

    private void initRecyclerView() {
        // With three columns, 22 items fill seven full rows and leave one item in an eighth row.
        mRecycleview.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        ClassIfyAdapter adapter = new ClassIfyAdapter(getActivity());
        mRecycleview.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView.
        unbinder.unbind();
    }


}
