/*
 * Butter Knife binder for MapViewActivity. The constructor finds each bound view by id under
 * source and writes it into the activity's fields, and attaches the tv_ok click handler. unbind
 * reverses all of this once and rejects a second call.
 */
package com.ralvefen.yiwuhuanwu.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.amap.api.maps.MapView;
import com.ralvefen.yiwuhuanwu.R;

/**
 * Binds the MapViewActivity views by id and wires mTvOk to onBtnClick; unbind() clears them again.
 */
public class MapViewActivity_ViewBinding implements Unbinder {
    private MapViewActivity target;

    private View mTvOkView;

    @UiThread
    public MapViewActivity_ViewBinding(MapViewActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapViewActivity_ViewBinding(final MapViewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout change fails here rather than later.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onBtnClick'");
        target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
        // The view is kept so unbind can still remove the listener after the activity's field is
        // cleared.
        mTvOkView = view;
        // The debouncing listener ignores a second click within the same frame, so onBtnClick sets
        // the result and finishes only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MapViewActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mMapView = null;
        target.mTvAddress = null;
        target.mTvOk = null;

        // Dropping the listener keeps the view from pointing back to the activity.
        mTvOkView.setOnClickListener(null);
        mTvOkView = null;
    }
}
