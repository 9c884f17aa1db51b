package com.ralvefen.yiwuhuanwu;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.LoginActivity;

/**
 * The launcher's splash: shows the welcome image for a moment, then the login screen, which goes
 * on to the main screen when a token is stored.
 */
public class WelComeActivity extends BaseActivity {
    @BindView(R.id.iv_welcome)
    ImageView mIvWelcome;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIvWelcome.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(LoginActivity.class);
                finish();
            }
        }, 1500);
    }
}
