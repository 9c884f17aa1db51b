/*
 * Connects the six view fields of OrdinaryView.ViewHolder to views under the given root, and
 * releases them again. The constructor looks each view up by id, checking its class wherever a
 * typed lookup is used. unbind clears the fields and may run only once per instance.
 */
package com.ralvefen.yiwuhuanwu.mine.weight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvefen.yiwuhuanwu.R;

public class OrdinaryView$ViewHolder_ViewBinding implements Unbinder {
  private OrdinaryView.ViewHolder target;

  @UiThread
  public OrdinaryView$ViewHolder_ViewBinding(OrdinaryView.ViewHolder target, View source) {
    this.target = target;

    // These lookups throw if an id is missing from source or, for the typed ones, if the view has
    // a different class. The quoted field names go into the error message.
    target.mImageBiaozhi = Utils.findRequiredViewAsType(source, R.id.image_biaozhi, "field 'mImageBiaozhi'", ImageView.class);
    target.mLeftTitleTv = Utils.findRequiredViewAsType(source, R.id.left_title_tv, "field 'mLeftTitleTv'", TextView.class);
    target.mRightTitleTv = Utils.findRequiredViewAsType(source, R.id.right_title_tv, "field 'mRightTitleTv'", MarqueeTextView.class);
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'mBackTv'", ImageView.class);
    target.mViewXiahua = Utils.findRequiredView(source, R.id.view_xiahua, "field 'mViewXiahua'");
    target.mConterTitle = Utils.findRequiredViewAsType(source, R.id.conter_title_tv, "field 'mConterTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdinaryView.ViewHolder target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageBiaozhi = null;
    target.mLeftTitleTv = null;
    target.mRightTitleTv = null;
    target.mBackTv = null;
    target.mViewXiahua = null;
    target.mConterTitle = null;
  }
}
