/*
 * Builds the home screen: a banner, a row of shortcuts and two tabbed lists, an exchange grid and
 * a share list, filled from homeRcommend with type "1" and "2". Each resume rebuilds both
 * adapters, sets both page counters to 1, reloads the banner and both lists, applies again the tab
 * chosen by showShare and sets up the refresh listener. Pull-to-refresh reloads everything from
 * page 1, while load-more raises only the visible tab's page and fetches that page. Tab clicks
 * change showShare and visibility through initSet, and the other clicks open screens.
 */
package com.ralvefen.yiwuhuanwu.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseFragment;
import com.ralvefen.yiwuhuanwu.home.Activity.ClassifyActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.DetailActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.GuideActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.JoinActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.NearbyActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.SearchActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.SwopShoppingActivity;
import com.ralvefen.yiwuhuanwu.home.adapter.ExchangeAdapter;
import com.ralvefen.yiwuhuanwu.home.adapter.ShareAdapter;
import com.ralvefen.yiwuhuanwu.home.bean.ExchangBean;
import com.ralvefen.yiwuhuanwu.home.bean.HomeBannerBean;
import com.ralvefen.yiwuhuanwu.home.uitll.GlideImageLoader;
import com.ralvefen.yiwuhuanwu.net.NetApi;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 首页
 */
public class HomeFragment extends BaseFragment {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.home_jiaohuan_tv)
    TextView mHomeJiaohuanTv;
    @BindView(R.id.home_jiaohuan_line)
    View mHomeJiaohuanLine;
    @BindView(R.id.home_ll1)
    LinearLayout mHomeLl1;
    @BindView(R.id.home_fenxiang_tv)
    TextView mHomeFenxiangTv;
    @BindView(R.id.home_fenxiang_line)
    View mHomeFenxiangLine;
    @BindView(R.id.home_ll2)
    LinearLayout mHomeLl2;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.recycleview_share)
    RecyclerView mRecycleviewShare;
    @BindView(R.id.home_fenlei_l1)
    LinearLayout mHomeFenleiL1;
    @BindView(R.id.home_canyu_l1)
    LinearLayout mHomeCanyuL1;
    @BindView(R.id.home_shouye_l1)
    LinearLayout mHomeShouyeL1;
    @BindView(R.id.home_zhinan_l1)
    LinearLayout mHomeZhinanL1;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;

    /**
     * Banner image values, one for each banner entry in the order returned; a new list is made on
     * each resume and the banner callback fills it.
     */
    private ArrayList<String> mImages;
    private List<HomeBannerBean.HomeBanner> mHomeBanners = new ArrayList<>();
    private List<ExchangBean.Exchang> mExchangeLists = new ArrayList<>();
    private List<ExchangBean.Exchang> mShareLists = new ArrayList<>();
    Unbinder unbinder;
    private ExchangeAdapter mAdapter;
    private ShareAdapter mShareAdapter;
    /**
     * The current tab: true for share, false for exchange. It keeps its value across resumes, so
     * the tab picked before leaving is shown again, and it decides which page counter load-more
     * raises.
     */
    private boolean showShare;
    /**
     * Each resume and pull-to-refresh sets the pages to 1. A response for page 1 replaces the
     * list; any other page value appends.
     */
    private int recommendPage;
    private int sharePage;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View v= super.onCreateView(inflater,container,savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return  v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. The adapters are rebuilt before initData because its callbacks
        // write into them, so both lists start again at page 1, and the selected tab is
        // re-applied from showShare.
        initRecyclerView();
        recommendPage = 1;
        sharePage = 1;
        mImages = new ArrayList<>();
        initData();
        if (showShare){
            initSet(mHomeFenxiangLine, mHomeFenxiangTv, mRecycleviewShare);
        }else{
            initSet(mHomeJiaohuanLine, mHomeJiaohuanTv, mRecycleview);
        }
        // No refresh is started here, since initData above already sent the requests.
        initRefresh();

    }

    /**
     * Sets up only the header and the listener; nothing is loaded until onRefresh or onLoadMore
     * fires.
     */
    private void initRefresh() {
        ProgressLayout progressLayout = new ProgressLayout(getActivity());
        progressLayout.setColorSchemeResources(R.color.color_ff9557);
        mRefreshLayout.setHeaderView(progressLayout);
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                sharePage = 1;
                recommendPage = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Only the visible tab's counter goes up. For example, on the exchange tab with
                // recommendPage 1, a load-more makes it 2 and fetches page 2 of type "1", while
                // sharePage stays as it is.
                if (showShare) {
                    sharePage++;
                } else {
                    recommendPage++;
                }
                loadMore();

            }
        });

    }


    private void initRecyclerView() {
        // The exchange list is a two-column grid; the share list below is a single vertical
        // column.
        mRecycleview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new ExchangeAdapter(getActivity());
        mRecycleview.setNestedScrollingEnabled(false);
        // mExchangeLists is never added to here, so the grid is empty after each resume until a
        // non-empty page 1 response replaces its data.
        mAdapter.setNewData(mExchangeLists);
        mRecycleview.setAdapter(mAdapter);
        // The tapped item is read from the adapter's own data, so rows from appended pages open
        // correctly too.
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                //详情
                startActivity(new Intent(getContext(), SwopShoppingActivity.class)
                        .putExtra("goodsId", mAdapter.getData().get(position).id));
            }
        });

        mShareAdapter = new ShareAdapter(getActivity());
        mRecycleviewShare.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecycleviewShare.setAdapter(mShareAdapter);
        mRecycleviewShare.setNestedScrollingEnabled(false);
        // The tapped row's share_id is passed to DetailActivity.
        mShareAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                startActivity(new Intent(getContext(), DetailActivity.class)
                        .putExtra("shareId", mShareAdapter.getData().get(position).share_id));
            }
        });
    }

    //初始化数据
    private void initData() {

        //banner
        NetApi.get().homeBanner(new Bean01Callback<HomeBannerBean>() {
            @Override
            public void onSuccess(HomeBannerBean homeBannerBean) {
                // An empty banner response, or one that comes after the view is gone, leaves the
                // banner untouched.
                if (homeBannerBean.data.size() > 0 && mBanner != null) {
                    // The image list is cleared and rebuilt from the response, so a second load
                    // does not add duplicates.
                    mImages.clear();
                    mHomeBanners = homeBannerBean.data;
                    for (int i = 0; i < mHomeBanners.size(); i++) {
                        mImages.add(mHomeBanners.get(i).image);
                    }
                    // Only runs when there is at least one image and the banner view still exists.
                    initBanner();
                }

            }

            @Override
            public void onFailure(String message, Throwable tr) {

            }
        });

        // Each call requests both lists, each at its own current page, so a pull refresh reloads
        // both tabs.
        initRecommend();
        initShare();
        // Both indicators are closed as soon as the requests are sent; these calls do not wait for
        // any response.
        mRefreshLayout.finishLoadmore();
        mRefreshLayout.finishRefreshing();


    }

    private void initRecommend() {
        // Requests with "1" feed the exchange grid. recommendPage is read again inside the
        // callback, so the choice between replacing and appending uses its value when the response
        // arrives.
        NetApi.get().homeRcommend("1", recommendPage, new Bean01Callback<ExchangBean>() {
            @Override
            public void onSuccess(ExchangBean exchangBean) {
                // An empty page changes nothing, so reaching the end of the data just stops adding
                // rows. Failures keep the rows, and a failed page is asked for again next time.
                if (exchangBean.data.size() > 0) {
                    if (recommendPage == 1) {
                        mAdapter.setNewData(exchangBean.data);
                    } else {
                        mAdapter.appendData(exchangBean.data);
                    }

                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                if (recommendPage > 1) {
                    recommendPage--;
                }
            }
        });
    }

    /**
     * 分享
     */
    private void initShare() {
        // Same paging rules as initRecommend, but with type "2", sharePage and the share adapter.
        NetApi.get().homeRcommend("2", sharePage, new Bean01Callback<ExchangBean>() {
            @Override
            public void onSuccess(ExchangBean exchangBean) {
                if (exchangBean.data.size() > 0) {
                    if (sharePage == 1) {
                        mShareAdapter.setNewData(exchangBean.data);
                    } else {
                        mShareAdapter.appendData(exchangBean.data);
                    }
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                if (sharePage > 1) {
                    sharePage--;
                }
            }
        });
    }

    /**
     * Fetches the next page for the visible tab; the caller has already raised that tab's counter.
     */
    private void loadMore() {
        if (showShare) {
            initShare();
        } else {
            initRecommend();
        }
        mRefreshLayout.finishLoadmore();

    }

    //banner
    private void initBanner() {
        // Gives the banner the current mImages and starts it again, so it shows the latest
        // response.
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(mImages);
        mBanner.setIndicatorGravity(6);
        mBanner.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.home_ll1, R.id.home_ll2, R.id.home_fenlei_l1, R.id.home_canyu_l1, R.id.home_shouye_l1, R.id.home_zhinan_l1, R.id.home_suosou_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_canyu_l1:
                //参与之前
                startActivity(JoinActivity.class);
                break;
            case R.id.home_fenlei_l1:
                //分类
                startActivity(ClassifyActivity.class);
                break;
            // Switching tabs only changes visibility and showShare. Nothing is reloaded, because
            // both lists are loaded together.
            case R.id.home_ll1:
                initSet(mHomeJiaohuanLine, mHomeJiaohuanTv, mRecycleview);
                showShare = false;
                break;
            case R.id.home_ll2:
                initSet(mHomeFenxiangLine, mHomeFenxiangTv, mRecycleviewShare);
                showShare = true;
                break;
            case R.id.home_shouye_l1:
                //附近
                startActivity(new Intent(getContext(), NearbyActivity.class).putExtra("type", "2"));
                break;
            case R.id.home_zhinan_l1:
                //指南
                startActivity(GuideActivity.class);
                break;
            case R.id.home_suosou_img:
                //搜索
                startActivity(SearchActivity.class);
                break;

        }

    }


    /**
     * Makes one tab current. Both labels turn grey and both underlines and lists are hidden, then
     * the given underline, label and list are shown. Callers set showShare to match.
     */
    private void initSet(View lineView, TextView textView, RecyclerView recyclerView) {
        mHomeJiaohuanTv.setTextColor(getResources().getColor(R.color.f9999));
        mHomeFenxiangTv.setTextColor(getResources().getColor(R.color.f9999));
        mHomeFenxiangLine.setVisibility(View.GONE);
        mHomeJiaohuanLine.setVisibility(View.GONE);
        lineView.setVisibility(View.VISIBLE);
        textView.setTextColor(getResources().getColor(R.color.f3333));
        mRecycleview.setVisibility(View.GONE);
        mRecycleviewShare.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }
}
