/*
 * Connects `HuoDongFragment` to its layout: the constructor looks up `rv_activity` in the given
 * view as a `SwipeMenuRecyclerView` and stores it in `mRecycler`, and `unbind` clears that field.
 */
package com.ralvefen.yiwuhuanwu.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvefen.yiwuhuanwu.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class HuoDongFragment_ViewBinding implements Unbinder {
  private HuoDongFragment target;

  @UiThread
  public HuoDongFragment_ViewBinding(HuoDongFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_activity, "field 'mRecycler'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoDongFragment target = this.target;
    // Because the first call sets `target` to null, any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
