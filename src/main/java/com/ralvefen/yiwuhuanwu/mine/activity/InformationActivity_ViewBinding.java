/*
 * Binds the views of an InformationActivity layout to the activity's fields, routes clicks on
 * eight of those views to the activity's onViewClicked, and undoes all of it on unbind. Each
 * clickable row is looked up once, cast to its declared widget type, and stored both in the
 * activity's field and in a private field here. Each one then gets a debouncing click listener.
 * The private copies let unbind detach the listeners after the activity's fields have been nulled.
 * Binding happens once on the UI thread, and unbind may run only once after that.
 */
package com.ralvefen.yiwuhuanwu.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.ralvefen.yiwuhuanwu.R;

public class InformationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. Unbind sets it to null, which also marks that the bindings are gone.
   */
  private InformationActivity target;

  /**
   * Kept apart from the activity's LinearLayout field so unbind can clear this view's listener
   * after that field is nulled. The seven view fields below work the same way.
   */
  private View viewPhoneNumLl;

  private View viewNameLl;

  private View viewCityLl;

  private View viewAgeLl;

  private View viewSexLl;

  private View viewModifyTouxiangLl;

  private View viewBackgroundLl;

  private View viewSaveBtn;

  /**
   * Uses the window's decor view as the search root, so every id must exist in the activity's
   * inflated content. Call it only after the content view is set.
   */
  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Ids are resolved under source. A missing id makes the Utils lookup throw instead of leaving a
   * field null, and the quoted text names the field that failed.
   */
  @UiThread
  public InformationActivity_ViewBinding(final InformationActivity target, View source) {
    this.target = target;

    // Holds each clickable view through its lookup, cast and listener registration.
    View view;
    target.mInformationPhoneNumTv = Utils.findRequiredViewAsType(source, R.id.information_phone_num_tv, "field 'mInformationPhoneNumTv'", TextView.class);
    // Found as a plain View first so the same instance can be cast into the typed field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.information_phone_num_ll, "field 'mInformationPhoneNumLl' and method 'onViewClicked'");
    target.mInformationPhoneNumLl = Utils.castView(view, R.id.information_phone_num_ll, "field 'mInformationPhoneNumLl'", LinearLayout.class);
    viewPhoneNumLl = view;
    // The listener captures target, so this view keeps the activity reachable until unbind removes
    // the listener. The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mInformationNameTv = Utils.findRequiredViewAsType(source, R.id.information_name_tv, "field 'mInformationNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.information_name_ll, "field 'mInformationNameLl' and method 'onViewClicked'");
    target.mInformationNameLl = Utils.castView(view, R.id.information_name_ll, "field 'mInformationNameLl'", LinearLayout.class);
    viewNameLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mInformationCityTv = Utils.findRequiredViewAsType(source, R.id.information_city_tv, "field 'mInformationCityTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.information_city_ll, "field 'mInformationCityLl' and method 'onViewClicked'");
    target.mInformationCityLl = Utils.castView(view, R.id.information_city_ll, "field 'mInformationCityLl'", LinearLayout.class);
    viewCityLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mInformationAgeTv = Utils.findRequiredViewAsType(source, R.id.information_age_tv, "field 'mInformationAgeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.information_age_ll, "field 'mInformationAgeLl' and method 'onViewClicked'");
    target.mInformationAgeLl = Utils.castView(view, R.id.information_age_ll, "field 'mInformationAgeLl'", LinearLayout.class);
    viewAgeLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mInformationSexTv = Utils.findRequiredViewAsType(source, R.id.information_sex_tv, "field 'mInformationSexTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.information_sex_ll, "field 'mInformationSexLl' and method 'onViewClicked'");
    target.mInformationSexLl = Utils.castView(view, R.id.information_sex_ll, "field 'mInformationSexLl'", LinearLayout.class);
    viewSexLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar image, title bar, left title text and background image get no listeners, so
    // unbind only nulls their fields.
    target.mInformationTouxiangIv = Utils.findRequiredViewAsType(source, R.id.information_touxiang_iv, "field 'mInformationTouxiangIv'", ImageView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.information_modify_touxiang_ll, "field 'mInformationModifyTouxiangLl' and method 'onViewClicked'");
    target.mInformationModifyTouxiangLl = Utils.castView(view, R.id.information_modify_touxiang_ll, "field 'mInformationModifyTouxiangLl'", LinearLayout.class);
    viewModifyTouxiangLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLeftTitleTv = Utils.findRequiredViewAsType(source, R.id.left_title_tv, "field 'mLeftTitleTv'", TextView.class);
    target.mInformationBackgroundIv = Utils.findRequiredViewAsType(source, R.id.information_background_iv, "field 'mInformationBackgroundIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.information_background_ll, "field 'mInformationBackgroundLl' and method 'onViewClicked'");
    target.mInformationBackgroundLl = Utils.castView(view, R.id.information_background_ll, "field 'mInformationBackgroundLl'", LinearLayout.class);
    viewBackgroundLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button is cast to Button rather than LinearLayout, but otherwise goes through the
    // same find, store and listen steps.
    view = Utils.findRequiredView(source, R.id.information_save_btn, "field 'mInformationSaveBtn' and method 'onViewClicked'");
    target.mInformationSaveBtn = Utils.castView(view, R.id.information_save_btn, "field 'mInformationSaveBtn'", Button.class);
    viewSaveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationActivity target = this.target;
    // A second unbind fails here at once instead of acting on a null activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above rejects any repeated call even if a later step
    // throws.
    this.target = null;

    // Drops every reference the activity holds to these views, so they can be collected along with
    // the view tree.
    target.mInformationPhoneNumTv = null;
    target.mInformationPhoneNumLl = null;
    target.mInformationNameTv = null;
    target.mInformationNameLl = null;
    target.mInformationCityTv = null;
    target.mInformationCityLl = null;
    target.mInformationAgeTv = null;
    target.mInformationAgeLl = null;
    target.mInformationSexTv = null;
    target.mInformationSexLl = null;
    target.mInformationTouxiangIv = null;
    target.mTitleBar = null;
    target.mInformationModifyTouxiangLl = null;
    target.mLeftTitleTv = null;
    target.mInformationBackgroundIv = null;
    target.mInformationBackgroundLl = null;
    target.mInformationSaveBtn = null;

    // Each listener is removed before its holder is cleared, which breaks the view-to-activity
    // reference that the anonymous listener created.
    viewPhoneNumLl.setOnClickListener(null);
    viewPhoneNumLl = null;
    viewNameLl.setOnClickListener(null);
    viewNameLl = null;
    viewCityLl.setOnClickListener(null);
    viewCityLl = null;
    viewAgeLl.setOnClickListener(null);
    viewAgeLl = null;
    viewSexLl.setOnClickListener(null);
    viewSexLl = null;
    viewModifyTouxiangLl.setOnClickListener(null);
    viewModifyTouxiangLl = null;
    viewBackgroundLl.setOnClickListener(null);
    viewBackgroundLl = null;
    viewSaveBtn.setOnClickListener(null);
    viewSaveBtn = null;
  }
}
