/*
 * Butter Knife binder for ThumbnailActivity. It writes the title bar and the PhotoView into the
 * activity's fields, and unbind clears both again.
 */
package com.ralvefen.yiwuhuanwu.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.ralvefen.yiwuhuanwu.R;

import uk.co.senab.photoview.PhotoView;

public class ThumbnailActivity_ViewBinding implements Unbinder {
  private ThumbnailActivity target;

  @UiThread
  public ThumbnailActivity_ViewBinding(ThumbnailActivity target) {
    // The decor view is the search root, so ids are looked up across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThumbnailActivity_ViewBinding(ThumbnailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested type. This is
    // why the PhotoView id must stay in the layout.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mPhotoview = Utils.findRequiredViewAsType(source, R.id.photoview, "field 'mPhotoview'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThumbnailActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.mTitleBar = null;
    target.mPhotoview = null;
  }
}
