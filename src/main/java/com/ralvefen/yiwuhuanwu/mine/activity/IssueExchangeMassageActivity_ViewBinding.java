/*
 * Connects the activity's fields to their views by id. It routes clicks on the category, address,
 * value and submit views to onViewClicked. The constructor looks up each view under a root, casts
 * it to the field's type, and for each of the four clickable views installs a debouncing listener
 * and keeps the view in one of the four view fields. unbind clears those listeners and all ten
 * bound fields, and it can run only once per binding.
 */
package com.ralvefen.yiwuhuanwu.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.mine.weight.OrdinaryView;

public class IssueExchangeMassageActivity_ViewBinding implements Unbinder {
  private IssueExchangeMassageActivity target;

  /**
   * These four fields hold the clickable views in order (category, address, value, submit), so
   * unbind can detach their listeners.
   */
  private View view2131296485;

  private View view2131296310;

  private View view2131296972;

  private View view2131296576;

  @UiThread
  public IssueExchangeMassageActivity_ViewBinding(IssueExchangeMassageActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssueExchangeMassageActivity_ViewBinding(final IssueExchangeMassageActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is missing
    // or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.fenlei, "field 'mFenlei' and method 'onViewClicked'");
    target.mFenlei = Utils.castView(view, R.id.fenlei, "field 'mFenlei'", OrdinaryView.class);
    view2131296485 = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two hidden rows are bound without a click listener.
    target.mHuodong = Utils.findRequiredViewAsType(source, R.id.huodong, "field 'mHuodong'", OrdinaryView.class);
    target.mYouji = Utils.findRequiredViewAsType(source, R.id.youji, "field 'mYouji'", OrdinaryView.class);
    view = Utils.findRequiredView(source, R.id.adress_ll, "field 'mAdressLl' and method 'onViewClicked'");
    target.mAdressLl = Utils.castView(view, R.id.adress_ll, "field 'mAdressLl'", OrdinaryView.class);
    view2131296310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.valoue, "field 'mValoue' and method 'onViewClicked'");
    target.mValoue = Utils.castView(view, R.id.valoue, "field 'mValoue'", OrdinaryView.class);
    view2131296972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mShareEdit = Utils.findRequiredViewAsType(source, R.id.share_edit, "field 'mShareEdit'", EditText.class);
    target.mIssueExchangeDescribeEt = Utils.findRequiredViewAsType(source, R.id.issue_exchange_describe_et, "field 'mIssueExchangeDescribeEt'", EditText.class);
    target.mIssueExchangeImgsRv = Utils.findRequiredViewAsType(source, R.id.issue_exchange_imgs_rv, "field 'mIssueExchangeImgsRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.issue_exchange_sure_tv, "field 'mIssueExchangeSureTv' and method 'onViewClicked'");
    target.mIssueExchangeSureTv = Utils.castView(view, R.id.issue_exchange_sure_tv, "field 'mIssueExchangeSureTv'", TextView.class);
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueExchangeMassageActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFenlei = null;
    target.mHuodong = null;
    target.mYouji = null;
    target.mAdressLl = null;
    target.mValoue = null;
    target.mShareEdit = null;
    target.mIssueExchangeDescribeEt = null;
    target.mIssueExchangeImgsRv = null;
    target.mIssueExchangeSureTv = null;
    target.mTitleBar = null;

    // Removing the listeners drops their references to the activity.
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131296310.setOnClickListener(null);
    view2131296310 = null;
    view2131296972.setOnClickListener(null);
    view2131296972 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
  }
}
