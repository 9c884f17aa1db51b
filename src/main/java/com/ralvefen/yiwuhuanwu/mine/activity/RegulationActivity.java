/*
 * Fetches the usage rules from the server through NetApi and shows them as HTML-formatted text in
 * mContent. A failed request shows only a toast.
 */
package com.ralvefen.yiwuhuanwu.mine.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.home.bean.RuleBean;
import com.ralvefen.yiwuhuanwu.net.NetApi;

public class RegulationActivity extends BaseActivity {


    @BindView(R.id.content)
    TextView mContent;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_regulation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        NetApi.get().useRule(new Bean01Callback<RuleBean>() {
            @Override
            public void onFailure(String e, Throwable t) {
                // On failure mContent stays as the layout left it, and only the error message is
                // shown.
                showOneToast(e);
            }

            @Override
            public void onSuccess(RuleBean bean) {
                // Html.fromHtml turns the markup into styled text, so tags render as formatting
                // rather than appearing literally.
                mContent.setText(Html.fromHtml(bean.data.content));
            }
        });
    }
}
