/*
 * Shows a tabbed screen whose tab titles come from a string array resource, with a swipeable pager
 * of fragments kept in step with a tab indicator. onCreate loads the titles first, then builds the
 * indicator and the pager adapter, and both size themselves from that array. Clicking a tab moves
 * the pager, and the helper binding makes pager scrolling move the indicator. Page 0 holds an
 * exchange fragment and every other page holds a share fragment.
 */
package com.ralvefen.yiwuhuanwu.mine.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.base.BaseFragment;
import com.ralvefen.yiwuhuanwu.mine.fragment.IssusExchangeFragment;
import com.ralvefen.yiwuhuanwu.mine.fragment.IssusShareFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class IssueActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Tab titles. This is null until initData runs, and both adapters read its length.
     */
    private String[] mArray;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_issue;
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bound views are used only after super.onCreate returns.
        mTitleBar.leftExit(this);

        // Must come before the two init calls below, because their adapters dereference mArray.
        initData();

        initIndicator();

        initViewPager();
    }

    private void initData() {
        mArray = getResources().getStringArray(R.array.homeitem);
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count is the array length. The pager adapter returns the same number, so
                // tab and page indexes match one to one.
                return mArray.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
                colorTransitionPagerTitleView.setSelectedColor(Color.BLACK);
                // index is final so the click listener below can capture it and jump straight to
                // that page.
                colorTransitionPagerTitleView.setText(mArray[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Wrap-content mode makes the underline as wide as the tab's text rather than the
                // whole tab slot.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        // Adjust mode spreads the titles evenly across the indicator's width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 9));
        // Links the pager's scroll and selection events to the indicator, so the highlighted tab
        // follows swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private void initViewPager() {
        // FragmentPagerAdapter calls getItem only for positions whose fragment the fragment
        // manager does not already hold. Each page is created once and then reused.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                BaseFragment fragment;
                // Only position 0 gets the exchange fragment. With a three-item array, positions 1
                // and 2 would both get a share fragment.
                if (position==0){
                    fragment= new IssusExchangeFragment();
                }else {
                    fragment = new IssusShareFragment();
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return mArray.length;
            }
        });
    }


}
