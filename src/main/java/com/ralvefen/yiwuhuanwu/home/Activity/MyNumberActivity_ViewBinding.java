/*
 * Butter Knife view binding for MyNumberActivity. The constructor finds each required view in the
 * source tree, casts it, stores it in the activity's fields, and wires the back image's click to
 * onViewClicked. unbind reverses that: it nulls the fields and detaches the click listener, and it
 * may be called only once.
 */
package com.ralvefen.yiwuhuanwu.home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvefen.yiwuhuanwu.R;

public class MyNumberActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MyNumberActivity target;

  /**
   * Keeps the back image so unbind can remove the listener attached to it.
   */
  private View view2131296506;

  @UiThread
  public MyNumberActivity_ViewBinding(MyNumberActivity target) {
    // With no explicit root, the activity's window decor view is searched, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNumberActivity_ViewBinding(final MyNumberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout without the back image fails here
    // rather than later.
    view = Utils.findRequiredView(source, R.id.home_fanhui_img, "field 'mHomeFanhuiImg' and method 'onViewClicked'");
    target.mHomeFanhuiImg = Utils.castView(view, R.id.home_fanhui_img, "field 'mHomeFanhuiImg'", ImageView.class);
    view2131296506 = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mMyNumberTv1 = Utils.findRequiredViewAsType(source, R.id.my_number_tv1, "field 'mMyNumberTv1'", TextView.class);
    target.mMyNumberTv2 = Utils.findRequiredViewAsType(source, R.id.my_number_tv2, "field 'mMyNumberTv2'", TextView.class);
    target.mMyNumberTv3 = Utils.findRequiredViewAsType(source, R.id.my_number_tv3, "field 'mMyNumberTv3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNumberActivity target = this.target;
    // Calling unbind twice throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeFanhuiImg = null;
    target.mRecycleview = null;
    target.mMyNumberTv1 = null;
    target.mMyNumberTv2 = null;
    target.mMyNumberTv3 = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
  }
}
