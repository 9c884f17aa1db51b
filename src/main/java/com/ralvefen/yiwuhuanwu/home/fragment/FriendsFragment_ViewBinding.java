/*
 * Connects a FriendsFragment to the views in its layout. The constructor looks up seven views by
 * id, stores them in the fragment's fields, and gives the three clickable ones a listener that
 * forwards to onViewClicked. unbind undoes this by clearing the fields and removing the listeners.
 * It may run only once: a second call finds target null and throws IllegalStateException.
 */
package com.ralvefen.yiwuhuanwu.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvefen.yiwuhuanwu.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class FriendsFragment_ViewBinding implements Unbinder {
  private FriendsFragment target;

  /**
   * The three clickable views are kept here so unbind can remove the listeners set on them.
   */
  private View view2131296494;

  private View view2131296496;

  private View view2131296497;

  @UiThread
  public FriendsFragment_ViewBinding(final FriendsFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the handler. It goes into the error raised when
    // the id is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.fragmens_add_img, "field 'mFragmensAddImg' and method 'onViewClicked'");
    target.mFragmensAddImg = Utils.castView(view, R.id.fragmens_add_img, "field 'mFragmensAddImg'", ImageView.class);
    view2131296494 = view;
    // The clicked view is passed through, so onViewClicked tells the three sources apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.frients_rl1, "field 'mFrientsRl1' and method 'onViewClicked'");
    target.mFrientsRl1 = Utils.castView(view, R.id.frients_rl1, "field 'mFrientsRl1'", RelativeLayout.class);
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frients_rl2, "field 'mFrientsRl2' and method 'onViewClicked'");
    target.mFrientsRl2 = Utils.castView(view, R.id.frients_rl2, "field 'mFrientsRl2'", RelativeLayout.class);
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mNewFriend = Utils.findRequiredViewAsType(source, R.id.new_friend, "field 'mNewFriend'", TextView.class);
    target.mNewAuction = Utils.findRequiredViewAsType(source, R.id.new_auction, "field 'mNewAuction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails at the check above instead of clearing
    // the fields again.
    this.target = null;

    target.mFragmensAddImg = null;
    target.mRecycleview = null;
    target.mFrientsRl1 = null;
    target.mFrientsRl2 = null;
    target.mRefreshLayout = null;
    target.mNewFriend = null;
    target.mNewAuction = null;

    // Removing the listeners stops these views from keeping the fragment reachable through them.
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
  }
}
