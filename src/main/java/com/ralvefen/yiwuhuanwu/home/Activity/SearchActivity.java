/*
 * Search screen with a history grid above two result tabs. onCreate loads the history list, reads
 * the tab titles from R.array.homeitem, binds the indicator to the ViewPager and then sets the
 * pager's fragments. A history tap or the search button hides the history panel and runs
 * titleList. titleList shows the results area and hands the goods list to the first tab's fragment
 * and the share goods list to the second. The two fragment fields are shared: the pager adapter
 * fills them and the response callback writes into them.
 */
package com.ralvefen.yiwuhuanwu.home.Activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.home.adapter.SearchAdaptertow;
import com.ralvefen.yiwuhuanwu.home.bean.CollectBean;
import com.ralvefen.yiwuhuanwu.home.bean.TitleListBean;
import com.ralvefen.yiwuhuanwu.home.fragment.ExchangeFragment;
import com.ralvefen.yiwuhuanwu.home.fragment.ShareFragment;
import com.ralvefen.yiwuhuanwu.net.NetApi;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.home_fanhui_img)
    ImageView mHomeFanhuiImg;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.add_edit)
    EditText mAddEdit;
    @BindView(R.id.add_sousuo_img)
    ImageView mAddSousuoImg;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.ll_history)
    LinearLayout mLlHistory;
    @BindView(R.id.ll_results)
    LinearLayout mLlResults;
    /**
     * Created in initRecyclerView, after initData has already sent the history request, so it must
     * exist before that response arrives.
     */
    private BaseRecyclerAdapter mAdapter;
    /**
     * Replaced wholesale by the history response, so the item-click handler reads the same list
     * the grid was given.
     */
    private List<CollectBean.Collect> mLists;
    /**
     * Tab titles; their count sets both the number of indicator titles and the number of pager
     * pages, so the two stay aligned.
     */
    private String[] mArray;
    /**
     * Filled only by the pager adapter; null until page 0 has been built.
     */
    private ExchangeFragment exchangeFragment;
    private ShareFragment shareFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initRecyclerView();
        initViewPager();
    }

    private void initRecyclerView() {
        mAdapter = new SearchAdaptertow();
        // Four history entries per row.
        mRecycleview.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter.setNewData(mLists);
        mRecycleview.setAdapter(mAdapter);
        // Nested scrolling is off, so the grid does not take part in its parent's nested scroll.
        mRecycleview.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                mLlHistory.setVisibility(View.GONE);
                // Searches with the tapped entry's title, exactly as if it had been typed and
                // submitted.
                titleList(mLists.get(position).title);
            }
        });
    }

    private void initData() {
        // The history panel starts visible and is hidden by any search, whether from a tap or the
        // button; nothing here shows it again.
        mLlHistory.setVisibility(View.VISIBLE);
        mArray = getResources().getStringArray(R.array.homeitem);
        mLists = new ArrayList<>();
        /**
         * 历史记录
         */
        NetApi.get().history(new Bean01Callback<CollectBean>() {
            @Override
            public void onSuccess(CollectBean collectBean) {
                // The field takes the server's list and the adapter gets the new reference. On
                // failure the grid keeps the empty list made above.
                mLists = collectBean.data;
                mAdapter.setNewData(mLists);
            }

            @Override
            public void onFailure(String message, Throwable tr) {

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
        // Runs after mArray is set, because the navigator adapter reads mArray for its count and
        // titles.
        initIndicator();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mArray.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Title colours fade between gray and black as the pager scrolls.
                colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
                colorTransitionPagerTitleView.setSelectedColor(Color.BLACK);
                colorTransitionPagerTitleView.setText(mArray[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each title jumps to its own page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The indicator line is as wide as its title's content, not the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }


        });
        // Adjust mode spreads the titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);

        mMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 9));
        // Ties the indicator to the pager's scroll and page changes. The pager's adapter is
        // attached afterwards, in initViewPager.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }


    @OnClick({R.id.add_sousuo_img, R.id.home_fanhui_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.home_fanhui_img:
                finish();
                break;
            case R.id.add_sousuo_img:
                // trim makes input of only spaces count as empty, so it shows the prompt instead
                // of searching.
                String title = mAddEdit.getText().toString().trim();
                if (title.equalsIgnoreCase("")) {
                    showOneToast("请输入搜索内容");
                } else {
                    mLlHistory.setVisibility(View.GONE);
                    titleList(title);
                }
                break;
        }
    }

    /**
     * 标题列表
     *
     * @param title
     */
    private void titleList(String title) {
        // The results area is shown before the response arrives and stays visible even if the
        // request fails, which shows its message.
        mLlResults.setVisibility(View.VISIBLE);
        NetApi.get().titleList(title, new Bean01Callback<TitleListBean>() {
            @Override
            public void onSuccess(TitleListBean titleListBean) {
                // Both fields are set in the pager's instantiateItem, from getItem or from the
                // fragments restored with the activity. This relies on the pager having built
                // pages 0 and 1 before the response is delivered.
                exchangeFragment.setData(titleListBean.data.goodLsit);
                // Each search sends its results to both tabs at once, whichever tab is showing.
                shareFragment.setData(titleListBean.data.share_goods);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // On failure neither tab gets new data, so each keeps what it had.
                showOneToast(message);
            }
        });
    }

    private void initViewPager() {
        // 通过ViewPager适配器填充对应的fragment页面
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                // Position 0 gives the exchange fragment; every other position falls to the
                // default branch and gets the one share fragment. Each is created once and then
                // reused from its field.
                Fragment fragment = null;
                switch (position) {
                    case 0:
                        if (exchangeFragment == null) {
                            exchangeFragment = new ExchangeFragment();
                        }
                        fragment = exchangeFragment;
                        break;
                    default:
                        if (shareFragment == null) {
                            shareFragment = new ShareFragment();
                        }
                        fragment = shareFragment;
                        break;
                }
                return fragment;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A recreated activity gets its restored fragments here, without getItem.
                Fragment page = (Fragment) super.instantiateItem(container, position);
                // Position 0 is cast to ExchangeFragment and any other position to ShareFragment,
                // matching getItem, so the fields point at the fragments the pager really shows.
                if (position == 0) {
                    exchangeFragment = (ExchangeFragment) page;
                } else {
                    shareFragment = (ShareFragment) page;
                }
                return page;
            }

            @Override
            public int getCount() {
                // Page count follows the title array, the same count the indicator uses.
                return mArray.length;
            }

        });

    }
}
