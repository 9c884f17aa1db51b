/*
 * Butter Knife binder for RegulationActivity. It writes the content TextView into the activity's
 * mContent field, and unbind clears it again.
 */
package com.ralvefen.yiwuhuanwu.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvefen.yiwuhuanwu.R;

public class RegulationActivity_ViewBinding implements Unbinder {
  private RegulationActivity target;

  @UiThread
  public RegulationActivity_ViewBinding(RegulationActivity target) {
    // The decor view as root means the id is searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegulationActivity_ViewBinding(RegulationActivity target, View source) {
    this.target = target;

    // Throws if no TextView with this id exists under source.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegulationActivity target = this.target;
    // A second unbind throws, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
  }
}
