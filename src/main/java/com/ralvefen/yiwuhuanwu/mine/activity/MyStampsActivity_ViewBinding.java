/*
 * Butter Knife binder for MyStampsActivity. It writes the title bar, the count text and the grid
 * RecyclerView into the activity's fields, and unbind clears them again.
 */
package com.ralvefen.yiwuhuanwu.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.ralvefen.yiwuhuanwu.R;

public class MyStampsActivity_ViewBinding implements Unbinder {
    private MyStampsActivity target;

    @UiThread
    public MyStampsActivity_ViewBinding(MyStampsActivity target) {
        // Uses the window's decor view as the search root, so each id is looked up across the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyStampsActivity_ViewBinding(MyStampsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or has another view type, so a layout change
        // fails at bind time.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.mMyStampsAmountTv = Utils.findRequiredViewAsType(source, R.id.my_stamps_amount_tv, "field 'mMyStampsAmountTv'", TextView.class);
        target.mMyStampsRv = Utils.findRequiredViewAsType(source, R.id.my_stamps_rv, "field 'mMyStampsRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyStampsActivity target = this.target;
        // Unbinding twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mMyStampsAmountTv = null;
        target.mMyStampsRv = null;
    }
}
