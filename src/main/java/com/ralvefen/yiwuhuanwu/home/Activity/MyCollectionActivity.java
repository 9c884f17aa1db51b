/*
 * A tabbed collection screen that pairs a ViewPager of fragments with a MagicIndicator tab strip.
 * Both take their size from the string array in R.array.collection. initIndicator gives each title
 * a click handler that moves the pager. ViewPagerHelper.bind sends the pager's scroll back to the
 * strip, so the underline and the title colours follow swipes as well as taps.
 */
package com.ralvefen.yiwuhuanwu.home.Activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
import com.ralvefen.yiwuhuanwu.home.fragment.BarteringFragment;
import com.ralvefen.yiwuhuanwu.home.fragment.HuoDongFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MyCollectionActivity extends BaseActivity {
    /**
     * Tab titles loaded from resources. Its length sets the page count of both the pager adapter
     * and the navigator adapter, which keeps the two in step.
     */
    private String[] mArray;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.mi_collection)
    MagicIndicator mMiCollection;
    @BindView(R.id.vp_collection)
    ViewPager mVpCollection;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_mycollection;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first, because initViewPager and initIndicator both read mArray.length
        // and the title views read mArray[index]. A null array here would throw.
        initData();
        initViewPager();
        initIndicator();
    }

    private void initData() {
        mArray = getResources().getStringArray(R.array.collection);
    }

    private void initIndicator() {
        // The navigator builds one title view per array entry and a single line indicator under
        // the selected title.
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mArray.length;
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title blends from gray when unselected to black when selected as the pager
                // scrolls between pages.
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
                colorTransitionPagerTitleView.setSelectedColor(Color.BLACK);
                colorTransitionPagerTitleView.setText(mArray[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured as final, so each listener keeps its own tab: tapping
                        // the third title selects page 2.
                        mVpCollection.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the underline to the title's content rather than to the
                // whole tab cell.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }

        });
        // Adjust mode spreads the titles evenly across the indicator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        mMiCollection.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // dip2px converts 9 dp to pixels for the device density before it is used as the divider
        // padding.
        titleContainer.setDividerPadding(UIUtil.dip2px(MyCollectionActivity.this, 9));
        // Without this binding, swiping pages would not move the indicator or recolour the titles.
        ViewPagerHelper.bind(mMiCollection, mVpCollection);
    }

    private void initViewPager() {
        mVpCollection.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                BaseFragment fragment;
                // Position 0 gets HuoDongFragment and every other position gets BarteringFragment.
                // If the array has three titles, pages 1 and 2 are both bartering lists.
                // FragmentPagerAdapter calls getItem only when no fragment for that position is
                // already held, so swiping does not build a new one each time.
                if (position == 0) {
                    fragment = new HuoDongFragment();
                } else {
                    fragment = new BarteringFragment();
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
