/*
 * Keeps the three tab fragments in one array made with the activity and shows one at a time in
 * main_content. A fragment is added on its first showing and hidden afterwards, so each keeps its
 * state between tab switches. EventBus events posted elsewhere drive the friends dot:
 * NewFriendEvent and NewAuctionEvent show it, and FriendEvent hides it. The subscription lasts
 * from onCreate to onDestroy.
 */
package com.ralvefen.yiwuhuanwu.home.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.eventbus.FriendEvent;
import com.ralvefen.yiwuhuanwu.eventbus.NewAuctionEvent;
import com.ralvefen.yiwuhuanwu.eventbus.NewFriendEvent;
import com.ralvefen.yiwuhuanwu.home.fragment.FriendsFragment;
import com.ralvefen.yiwuhuanwu.home.fragment.HomeFragment;
import com.ralvefen.yiwuhuanwu.home.fragment.MineFragment;

/**
 * The main screen: the home, friends and mine tabs, one shown at a time; a dot on the friends tab
 * while a friend request or a friend's new share waits there.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.main_tab_home)
    TextView mTabHome;
    @BindView(R.id.main_tab_friends)
    TextView mTabFriends;
    @BindView(R.id.main_tab_mine)
    TextView mTabMine;
    @BindView(R.id.main_friends_dot)
    View mFriendsDot;
    /**
     * The order here must match the tabs array in showTab and the indexes from onTabClicked: 0
     * home, 1 friends, 2 mine.
     */
    private final Fragment[] mFragments = {new HomeFragment(), new FriendsFragment(), new MineFragment()};

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTab(0);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, so the view can be changed whatever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newFriend(NewFriendEvent event) {
        mFriendsDot.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newAuction(NewAuctionEvent event) {
        mFriendsDot.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noNews(FriendEvent event) {
        mFriendsDot.setVisibility(View.GONE);
    }

    @OnClick({R.id.main_tab_home, R.id.main_tab_friends, R.id.main_tab_mine})
    public void onTabClicked(View view) {
        // Any view other than home or friends maps to 2. For example, tapping main_tab_friends
        // gives 1.
        showTab(view == mTabHome ? 0 : view == mTabFriends ? 1 : 2);
    }

    private void showTab(int index) {
        TextView[] tabs = {mTabHome, mTabFriends, mTabMine};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            // Exactly one tab view, the one at index, ends up selected.
            tabs[i].setSelected(i == index);
            if (i == index) {
                // The isAdded check keeps a fragment from being added a second time; after the
                // first showing it is only shown again.
                if (!mFragments[i].isAdded()) {
                    transaction.add(R.id.main_content, mFragments[i]);
                }
                transaction.show(mFragments[i]);
            } else if (mFragments[i].isAdded()) {
                transaction.hide(mFragments[i]);
            }
        }
        // commitNow runs the transaction synchronously, so isAdded is already true on the next
        // tap. With a deferred commit, a second quick tap could see the fragment as not added.
        transaction.commitNow();
    }
}
