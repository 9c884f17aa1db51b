/*
 * Asks the AMap client for a single location fix and only then builds the pager. The longitude and
 * latitude go to the two page fragments as strings, both null if the fix failed, together with the
 * category ids from the intent. The tab strip is a MagicIndicator over the homeitem string array,
 * whose length also sets the page count. It is bound to the ViewPager so that swipes and title
 * taps stay in step. The client is stopped in onDestroy.
 */
package com.ralvefen.yiwuhuanwu.home.Activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.home.fragment.ExchangeFragment;
import com.ralvefen.yiwuhuanwu.home.fragment.ShareFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Goods and shares listed by distance from the device: "type" 1 from a category (classOneid,
 * classTwoid, title), "type" 2 from the home screen's 附近. The two pages are made once the
 * device's location is known; without one they list without distances.
 */
public class NearbyActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private AMapLocationClient mLocationClient;
    private String[] mArray;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_nearby;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        // Without a "title" extra the title falls back to 附近.
        mTitleBar.setTitle(title != null ? title : "附近");
        // mArray gives both the tab titles and, through its length, the page count. Position 0
        // gets an ExchangeFragment and every other position a ShareFragment.
        mArray = getResources().getStringArray(R.array.homeitem);
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // An error code of 0 means a usable fix. Failures come through the same listener
                // with a nonzero code and an error text.
                if (aMapLocation.getErrorCode() == 0) {
                    // Longitude comes before latitude, matching the fragments' parameter order
                    // (lng, lat).
                    initViewPager(String.valueOf(aMapLocation.getLongitude()), String.valueOf(aMapLocation.getLatitude()));
                } else {
                    showOneToast(aMapLocation.getErrorInfo());
                    // The pages are still built, with null coordinates, so the lists appear
                    // without a location.
                    initViewPager(null, null);
                }
            }
        });
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Only a single fix is asked for, so the listener does not keep firing and rebuilding the
        // pager.
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    private void initViewPager(final String lng, final String lat) {
        // The ids are read when the pager is built; either may be null when the screen is opened
        // without a category.
        final String classOneid = getIntent().getStringExtra("classOneid");
        final String classTwoid = getIntent().getStringExtra("classTwoid");
        // FragmentPagerAdapter calls getItem only for a page whose fragment is not yet in the
        // fragment manager, so each fragment is built with the coordinates passed to this call.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new ExchangeFragment(classOneid, classTwoid, lng, lat);
                }
                return new ShareFragment(classOneid, classTwoid, lng, lat);
            }

            @Override
            public int getCount() {
                return mArray.length;
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mArray.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.GRAY);
                titleView.setSelectedColor(Color.BLACK);
                titleView.setText(mArray[index]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to that index; ViewPagerHelper.bind
                        // carries swipes back to the strip.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT makes the line as wide as the title text rather than the whole
                // tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        // Adjust mode spreads the titles evenly across the strip's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    protected void onDestroy() {
        // The client is stopped before the base class tears down, since a single fix may still be
        // pending when the screen closes.
        mLocationClient.stopLocation();
        super.onDestroy();
    }
}
