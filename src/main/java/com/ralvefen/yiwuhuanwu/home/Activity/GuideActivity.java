/*
 * Shows a help guide whose HTML body comes from the server and is rendered in a WebView. A failed
 * request only shows a toast, and the WebView stays empty.
 */
package com.ralvefen.yiwuhuanwu.home.Activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.home.bean.GuideBean;
import com.ralvefen.yiwuhuanwu.net.NetApi;

/**
 * Describe:帮助指南页面
 */

public class GuideActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.weibo)
    WebView mWeibo;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initWebView();
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
    }

    private void initWebView() {
        NetApi.get().guide(new Bean01Callback<GuideBean>() {
            @Override
            public void onSuccess(GuideBean guideBean) {
                // The content is loaded as an inline HTML string with no base URL, so it does not
                // fetch a page address. Any relative links in it have nothing to resolve against.
                mWeibo.loadDataWithBaseURL(null, guideBean.data.content, "text/html", "utf-8", null);

            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
            }
        });
    }
}
