/*
 * Binds the views of a MineFragment to its fields and routes clicks on nine of them to its
 * onViewClicked method. The constructor looks up each view by id in the source view, writes it
 * into the matching target field, and keeps its own reference to each view that gets a click
 * listener. unbind undoes this: it nulls the target's fields and detaches and drops those
 * listeners. The constructor must run first, and unbind may run only once per binding, since the
 * target reference doubles as the "still bound" flag.
 */
package com.ralvefen.yiwuhuanwu.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvefen.yiwuhuanwu.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind reads it to detect a second call.
   */
  private MineFragment target;

  /**
   * These nine fields exist only so unbind can remove the click listeners from the same View
   * objects the constructor attached them to.
   */
  private View touxiangCivView;
  private View editIvView;
  private View issueLlView;
  private View myStampsLlView;
  private View myIssueLlView;
  private View myPartakeLlView;
  private View undercarriageLlView;
  private View collectLlView;
  private View settingLlView;

  /**
   * Must run on the UI thread; any id missing from source makes the lookup throw, so a layout that
   * lacks one of these views fails here rather than leaving a null field.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // The description string only feeds the error message raised when the id is absent or the view
    // has another type.
    target.mMineBackgroundIv = Utils.findRequiredViewAsType(source, R.id.mine_background_iv, "field 'mMineBackgroundIv'", ImageView.class);
    target.mMineCommandRv = Utils.findRequiredViewAsType(source, R.id.mine_command_rv, "field 'mMineCommandRv'", RecyclerView.class);
    // Reused for every clickable view: each one is found once, cast into the target field, stored
    // in its own field here, then given its listener.
    View view;
    // Lookup and cast are split so the same uncast View can be kept for listener removal while the
    // cast one goes into the target field.
    view = Utils.findRequiredView(source, R.id.mine_touxiang_civ, "field 'mMineTouxiangCiv' and method 'onViewClicked'");
    target.mMineTouxiangCiv = Utils.castView(view, R.id.mine_touxiang_civ, "field 'mMineTouxiangCiv'", ImageView.class);
    touxiangCivView = view;
    // All nine listeners call the same target method with the clicked view, so the target has to
    // tell them apart by the view it receives; the debouncing base class drops rapid repeat clicks
    // before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMineNameTv = Utils.findRequiredViewAsType(source, R.id.mine_name_tv, "field 'mMineNameTv'", TextView.class);
    target.mMineSexIv = Utils.findRequiredViewAsType(source, R.id.mine_sex_iv, "field 'mMineSexIv'", ImageView.class);
    target.mMineAgeTv = Utils.findRequiredViewAsType(source, R.id.mine_age_tv, "field 'mMineAgeTv'", TextView.class);
    target.mMineCityTv = Utils.findRequiredViewAsType(source, R.id.mine_city_tv, "field 'mMineCityTv'", TextView.class);
    target.mMineBadCommandTv = Utils.findRequiredViewAsType(source, R.id.mine_bad_command_tv, "field 'mMineBadCommandTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_edit_iv, "field 'mMineEditIv' and method 'onViewClicked'");
    target.mMineEditIv = Utils.castView(view, R.id.mine_edit_iv, "field 'mMineEditIv'", ImageView.class);
    editIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMineIdNumTv = Utils.findRequiredViewAsType(source, R.id.mine_id_num_tv, "field 'mMineIdNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_issue_ll, "field 'mMineIssueLl' and method 'onViewClicked'");
    target.mMineIssueLl = Utils.castView(view, R.id.mine_issue_ll, "field 'mMineIssueLl'", LinearLayout.class);
    issueLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMineMyStampsTv = Utils.findRequiredViewAsType(source, R.id.mine_my_stamps_tv, "field 'mMineMyStampsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_my_stamps_ll, "field 'mMineMyStampsLl' and method 'onViewClicked'");
    target.mMineMyStampsLl = Utils.castView(view, R.id.mine_my_stamps_ll, "field 'mMineMyStampsLl'", LinearLayout.class);
    myStampsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_my_issue_ll, "field 'mMineMyIssueLl' and method 'onViewClicked'");
    target.mMineMyIssueLl = Utils.castView(view, R.id.mine_my_issue_ll, "field 'mMineMyIssueLl'", LinearLayout.class);
    myIssueLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_my_partake_ll, "field 'mMineMyPartakeLl' and method 'onViewClicked'");
    target.mMineMyPartakeLl = Utils.castView(view, R.id.mine_my_partake_ll, "field 'mMineMyPartakeLl'", LinearLayout.class);
    myPartakeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_undercarriage_ll, "field 'mMineUndercarriageLl' and method 'onViewClicked'");
    target.mMineUndercarriageLl = Utils.castView(view, R.id.mine_undercarriage_ll, "field 'mMineUndercarriageLl'", LinearLayout.class);
    undercarriageLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_collect_ll, "field 'mMineCollectLl' and method 'onViewClicked'");
    target.mMineCollectLl = Utils.castView(view, R.id.mine_collect_ll, "field 'mMineCollectLl'", LinearLayout.class);
    collectLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_ll, "field 'mMineSettingLl' and method 'onViewClicked'");
    target.mMineSettingLl = Utils.castView(view, R.id.mine_setting_ll, "field 'mMineSettingLl'", LinearLayout.class);
    settingLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound with no click listener, so unbind only nulls the field for this view.
    target.mNewAuction = Utils.findRequiredViewAsType(source, R.id.new_auction, "field 'mNewAuction'", TextView.class);
  }

  /**
   * Calling it twice throws IllegalStateException, because the first call leaves target null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes so the binding counts as released from this point on.
    this.target = null;

    // Nulling every bound field lets the fragment drop its references to a view hierarchy that is
    // being torn down.
    target.mMineBackgroundIv = null;
    target.mMineCommandRv = null;
    target.mMineTouxiangCiv = null;
    target.mMineNameTv = null;
    target.mMineSexIv = null;
    target.mMineAgeTv = null;
    target.mMineCityTv = null;
    target.mMineBadCommandTv = null;
    target.mMineEditIv = null;
    target.mMineIdNumTv = null;
    target.mMineIssueLl = null;
    target.mMineMyStampsTv = null;
    target.mMineMyStampsLl = null;
    target.mMineMyIssueLl = null;
    target.mMineMyPartakeLl = null;
    target.mMineUndercarriageLl = null;
    target.mMineCollectLl = null;
    target.mMineSettingLl = null;
    target.mNewAuction = null;

    // Each anonymous listener holds the fragment, so a view that outlives this binding would keep
    // the fragment reachable until its listener is removed.
    touxiangCivView.setOnClickListener(null);
    touxiangCivView = null;
    editIvView.setOnClickListener(null);
    editIvView = null;
    issueLlView.setOnClickListener(null);
    issueLlView = null;
    myStampsLlView.setOnClickListener(null);
    myStampsLlView = null;
    myIssueLlView.setOnClickListener(null);
    myIssueLlView = null;
    myPartakeLlView.setOnClickListener(null);
    myPartakeLlView = null;
    undercarriageLlView.setOnClickListener(null);
    undercarriageLlView = null;
    collectLlView.setOnClickListener(null);
    collectLlView = null;
    settingLlView.setOnClickListener(null);
    settingLlView = null;
  }
}
