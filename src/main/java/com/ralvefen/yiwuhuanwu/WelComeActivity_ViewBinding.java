/*
 * Attaches the welcome activity's required image view by looking it up under a root view, and
 * nulls that reference on unbind.
 */
package com.ralvefen.yiwuhuanwu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WelComeActivity_ViewBinding implements Unbinder {
  private WelComeActivity target;

  @UiThread
  public WelComeActivity_ViewBinding(WelComeActivity target) {
    // Without an explicit root, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelComeActivity_ViewBinding(WelComeActivity target, View source) {
    this.target = target;

    target.mIvWelcome = Utils.findRequiredViewAsType(source, R.id.iv_welcome, "field 'mIvWelcome'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelComeActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvWelcome = null;
  }
}
