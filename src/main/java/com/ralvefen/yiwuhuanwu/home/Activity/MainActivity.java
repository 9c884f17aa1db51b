package com.ralvefen.yiwuhuanwu.home.Activity;

import android.os.Bundle;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;

/**
 * The main screen: the home, friends and mine tabs.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
