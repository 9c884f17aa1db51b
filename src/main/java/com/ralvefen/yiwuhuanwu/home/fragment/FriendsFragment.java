/*
 * Shows the user's friend list in a pull-to-refresh list, with two badges for new friends and new
 * auction posts. The list is paged. A pull reloads page 1 through initData and replaces the rows,
 * while load-more raises page and appends each friend it gets back. Badge state is shared with
 * other screens through the preference keys new_friend and new_auction and through EventBus:
 * events can show a badge or reload the list, and when both counters read zero on resume a
 * FriendEvent is posted. Tapping a row opens that friend's details, and tapping a header row
 * clears its counter before opening the next screen.
 */
package com.ralvefen.yiwuhuanwu.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.PrefUtil;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseFragment;
import com.ralvefen.yiwuhuanwu.eventbus.FriendEvent;
import com.ralvefen.yiwuhuanwu.eventbus.NewAuctionEvent;
import com.ralvefen.yiwuhuanwu.eventbus.NewFriendEvent;
import com.ralvefen.yiwuhuanwu.eventbus.RefreshFriendEvent;
import com.ralvefen.yiwuhuanwu.home.Activity.AddFriendsActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.FriendsCircleActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.MaterialActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.NewFriendsActivity;
import com.ralvefen.yiwuhuanwu.home.adapter.FriendsAdapter;
import com.ralvefen.yiwuhuanwu.home.bean.FriendsBean;
import com.ralvefen.yiwuhuanwu.home.bean.FriendsBeanList;
import com.ralvefen.yiwuhuanwu.net.NetApi;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 朋友
 */
public class FriendsFragment extends BaseFragment {
    @BindView(R.id.fragmens_add_img)
    ImageView mFragmensAddImg;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.frients_rl1)
    RelativeLayout mFrientsRl1;
    @BindView(R.id.frients_rl2)
    RelativeLayout mFrientsRl2;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    /**
     * Badge for new friends; shown when the new_friend counter is non-zero or when a
     * NewFriendEvent arrives.
     */
    @BindView(R.id.new_friend)
    TextView mNewFriend;
    @BindView(R.id.new_auction)
    TextView mNewAuction;
    FriendsAdapter adapter;
    Unbinder unbinder;
    /**
     * Rows that item clicks index into; initData swaps in the server's list object, and load-more
     * appends to whatever list it then holds.
     */
    private List<FriendsBean> mList = new ArrayList<>();
    /**
     * Last page requested; initData puts it back to 1, and each load-more adds one before it sends
     * the request.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friends;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // EventBus refuses to register the same subscriber twice, so every onCreateView must be
        // matched by the unregister in onDestroyView before the view is created again.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before initRefresh runs, because its first refresh loads the
        // list into it.
        initRecyclerView();
        initRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The counters are read again on every return, so a counter zeroed by a header click hides
        // its badge once the user comes back.
        newMsg();
    }



    /**
     * Turns each stored counter into badge visibility: 0 hides the badge and any other value shows
     * it, and a missing key counts as 0. For example new_friend=2 and new_auction=0 shows only the
     * friend badge and posts nothing, while both at 0 hides both and posts a FriendEvent. After
     * the views are unbound the null check skips everything, including the event.
     */
    private void newMsg() {

        int newFriend = PrefUtil.getDefault().getInt("new_friend", 0);
        int newAuction = PrefUtil.getDefault().getInt("new_auction", 0);
        if (mNewFriend != null && mNewAuction != null) {
            if (newFriend == 0) {
                mNewFriend.setVisibility(View.GONE);
            } else {
                mNewFriend.setVisibility(View.VISIBLE);
            }
            if (newAuction == 0) {
                mNewAuction.setVisibility(View.GONE);
            } else {
                mNewAuction.setVisibility(View.VISIBLE);
            }
            if (newFriend == 0 && newAuction == 0) {
                EventBus.getDefault().post(new FriendEvent());
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickMessageView(RefreshFriendEvent event) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newFriendMsg(NewFriendEvent event) {
        // Only shows the badge and leaves the stored counter alone, so the next newMsg on resume
        // decides visibility from preferences again.
        mNewFriend.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newAuctionMsg(NewAuctionEvent event) {
        mNewAuction.setVisibility(View.VISIBLE);
    }


    /**
     * Sets up the pull header and both listeners, then starts a refresh at once, and that refresh
     * is what loads the first page when the view is created.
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
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                NetApi.get().getFriendList(String.valueOf(page), new Bean01Callback<FriendsBeanList>() {
                    @Override
                    public void onSuccess(FriendsBeanList friendsBeanList) {
                        // The load-more indicator is closed first, so a null or empty page still
                        // ends the spinner.
                        mRefreshLayout.finishLoadmore();
                        if (friendsBeanList.data != null && friendsBeanList.data.list != null) {
                            // Each friend goes into mList, which item clicks read, and into the
                            // adapter, which draws it.
                            for (int i = 0; i < friendsBeanList.data.list.size(); i++) {
                                mList.add(friendsBeanList.data.list.get(i));
                                adapter.addData(friendsBeanList.data.list.get(i));
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        mRefreshLayout.finishLoadmore();
                        showOneToast(message);
                    }
                });
            }
        });
        mRefreshLayout.startRefresh();

    }


    private void initData() {
        // A full reload always starts again from page 1. It starts no refresh itself, since a
        // refresh calls it.
        page = 1;
        NetApi.get().getFriendList(String.valueOf(page), new Bean01Callback<FriendsBeanList>() {
            @Override
            public void onSuccess(FriendsBeanList friendsBeanList) {
                // The pull header is stopped on both outcomes.
                mRefreshLayout.finishRefreshing();
                if (friendsBeanList.data != null && friendsBeanList.data.list != null) {
                    // On null data or a null list the old rows stay. Otherwise mList becomes the
                    // server's list object, and later load-more pages are appended to it.
                    mList = friendsBeanList.data.list;
                    adapter.setNewData(mList);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                mRefreshLayout.finishRefreshing();
                showOneToast(message);
            }
        });
    }

    private void initRecyclerView() {
        mRecycleview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new FriendsAdapter(getActivity());
        mRecycleview.setAdapter(adapter);
        // mList starts empty, so the list stays blank until the first refresh returns.
        adapter.setNewData(mList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                Intent intent = new Intent(getActivity(), MaterialActivity.class);
                // position indexes mList, so mList must stay in step with the adapter's rows;
                // friendId and id carry that row's getFid and getId.
                intent.putExtra("friendId", mList.get(position).getFid());
                intent.putExtra("id", mList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView, so events stop with the view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.fragmens_add_img, R.id.frients_rl1, R.id.frients_rl2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragmens_add_img:
                //添加朋友
                startActivity(AddFriendsActivity.class);
                break;
            case R.id.frients_rl1:
                //新的朋友
                PrefUtil.getDefault().saveInt("new_friend", 0);
                startActivity(NewFriendsActivity.class);
                break;
            case R.id.frients_rl2:
                //朋友圈
                PrefUtil.getDefault().saveInt("new_auction", 0);
                startActivity(FriendsCircleActivity.class);
                break;
        }
    }
}
