/*
 * Base for the app's activities: it makes the status bar translucent before the content view is
 * set, then after creation wires an optional titleBar view's left button to exit.
 */
package com.ralvefen.yiwuhuanwu.base;

import android.os.Bundle;

import cn.ralvefen.commonlibrary.ui.base.BaseCommonActivity;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.ralvefen.yiwuhuanwu.R;

public abstract class BaseActivity extends BaseCommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        setTranslucentStatus();
    }

    private void initTitleBar() {
        // A titleBar id on some other view type makes the cast throw, and the empty catch swallows
        // it so the activity still starts.
        try {
            TitleBar titleBar = findViewById(R.id.titleBar);
            if (titleBar != null) {
                titleBar.leftExit(this);
            }
        } catch (Exception e) {
        }
    }
}
