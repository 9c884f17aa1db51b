/*
 * Fills the activity's RecyclerView and TitleBar fields from the view tree and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * one searches whatever view it is given.
 */
package com.ralvefen.yiwuhuanwu.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.ralvefen.yiwuhuanwu.R;

public class UndercarriageActivity_ViewBinding implements Unbinder {
  private UndercarriageActivity target;

  @UiThread
  public UndercarriageActivity_ViewBinding(UndercarriageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UndercarriageActivity_ViewBinding(UndercarriageActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has another type, so a renamed
    // layout id fails at bind time rather than later as a null field.
    target.mUndercarriageRv = Utils.findRequiredViewAsType(source, R.id.undercarriage_rv, "field 'mUndercarriageRv'", RecyclerView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UndercarriageActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUndercarriageRv = null;
    target.mTitleBar = null;
  }
}
