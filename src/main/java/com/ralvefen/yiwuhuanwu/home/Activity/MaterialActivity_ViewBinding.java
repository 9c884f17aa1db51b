/*
 * Binds MaterialActivity's annotated fields and click methods to views. The constructor looks up
 * each id in the source view, casts it to the field's type and stores it on the activity. It also
 * gives the material_ll, add_friends and fasong_xiaoxi views debouncing listeners that forward to
 * onViewClicked. unbind() reverses this by nulling every field and removing those three listeners,
 * and it may be called only once.
 */
package com.ralvefen.yiwuhuanwu.home.Activity;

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

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.ralvefen.yiwuhuanwu.R;

public class MaterialActivity_ViewBinding implements Unbinder {
  /**
   * The target is held until unbind; null marks bindings as already cleared.
   */
  private MaterialActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the activity's
   * fields have been nulled.
   */
  private View view2131296684;

  private View view2131296307;

  private View view2131296484;

  @UiThread
  public MaterialActivity_ViewBinding(MaterialActivity target) {
    // With no explicit source, the window's decor view is searched, which covers the whole content
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialActivity_ViewBinding(final MaterialActivity target, View source) {
    this.target = target;

    View view;
    // Each "required" lookup fails with the quoted field description if the id is absent from the
    // source or the view has the wrong type.
    target.mMineNameTv = Utils.findRequiredViewAsType(source, R.id.mine_name_tv, "field 'mMineNameTv'", TextView.class);
    target.mMineSexIv = Utils.findRequiredViewAsType(source, R.id.mine_sex_iv, "field 'mMineSexIv'", ImageView.class);
    target.mMineAgeTv = Utils.findRequiredViewAsType(source, R.id.mine_age_tv, "field 'mMineAgeTv'", TextView.class);
    target.mMineCityTv = Utils.findRequiredViewAsType(source, R.id.mine_city_tv, "field 'mMineCityTv'", TextView.class);
    target.mMineBadCommandTv = Utils.findRequiredViewAsType(source, R.id.mine_bad_command_tv, "field 'mMineBadCommandTv'", TextView.class);
    target.mMineEditIv = Utils.findRequiredViewAsType(source, R.id.mine_edit_iv, "field 'mMineEditIv'", ImageView.class);
    target.mMineIdNumTv = Utils.findRequiredViewAsType(source, R.id.mine_id_num_tv, "field 'mMineIdNumTv'", TextView.class);
    target.mMineCommandRv = Utils.findRequiredViewAsType(source, R.id.mine_command_rv, "field 'mMineCommandRv'", RecyclerView.class);
    target.mMineTouxiangCiv = Utils.findRequiredViewAsType(source, R.id.touxiang_civ, "field 'mMineTouxiangCiv'", ImageView.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    // The view is found once and then used twice: cast into the field and given the click
    // listener. The description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.material_ll, "field 'mMaterialLl' and method 'onViewClicked'");
    target.mMaterialLl = Utils.castView(view, R.id.material_ll, "field 'mMaterialLl'", LinearLayout.class);
    view2131296684 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding, so one tap does
    // not trigger onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_friends, "field 'mAddFriends' and method 'onViewClicked'");
    target.mAddFriends = Utils.castView(view, R.id.add_friends, "field 'mAddFriends'", TextView.class);
    view2131296307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fasong_xiaoxi, "field 'mFasongXiaoxi' and method 'onViewClicked'");
    target.mFasongXiaoxi = Utils.castView(view, R.id.fasong_xiaoxi, "field 'mFasongXiaoxi'", TextView.class);
    view2131296484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound as fields only and get no click listener.
    target.mSendFriends = Utils.findRequiredViewAsType(source, R.id.send_friends, "field 'mSendFriends'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mMineBackgroundIv = Utils.findRequiredViewAsType(source, R.id.mine_background_iv, "field 'mMineBackgroundIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so later listener callbacks or calls see bindings as gone.
    this.target = null;

    target.mMineNameTv = null;
    target.mMineSexIv = null;
    target.mMineAgeTv = null;
    target.mMineCityTv = null;
    target.mMineBadCommandTv = null;
    target.mMineEditIv = null;
    target.mMineIdNumTv = null;
    target.mMineCommandRv = null;
    target.mMineTouxiangCiv = null;
    target.mRecycleview = null;
    target.mMaterialLl = null;
    target.mAddFriends = null;
    target.mFasongXiaoxi = null;
    target.mSendFriends = null;
    target.mTitleBar = null;
    target.mMineBackgroundIv = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the activity.
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
  }
}
