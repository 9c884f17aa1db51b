/*
 * Shows the about page: on create it binds views and requests the about info from the server. A
 * successful reply fills in the company name, the version prefixed with V, the service phone and
 * the logo. Tapping the phone line opens the dialer, and the back arrow closes the screen.
 */
package com.ralvefen.yiwuhuanwu.home.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;

import com.bumptech.glide.Glide;
import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.home.bean.AboutBean;
import com.ralvefen.yiwuhuanwu.net.NetApi;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Description:关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.iv_aboutus_back)
    ImageView mIvAboutusBack;
    @BindView(R.id.logo)
    CircleImageView mLogo;
    @BindView(R.id.corporation)
    TextView mCorporation;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_service_phone)
    TextView mTvServicePhone;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        NetApi.get().getAbout(new Bean01Callback<AboutBean>() {
            @Override
            public void onSuccess(AboutBean aboutBean) {
                mCorporation.setText(aboutBean.data.company_name);
                // Example: a version of 1.2 in the reply is displayed as V1.2.
                mTvVersion.setText("V" + aboutBean.data.version);
                mTvServicePhone.setText(aboutBean.data.service_phone);
                //加载logo, unless the screen was closed before the reply came
                if (!isDestroyed()) {
                    Glide.with(AboutUsActivity.this).load(aboutBean.data.logo).into(mLogo);
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // On failure only the server message is shown; the text views are not filled in.
                showOneToast(message);
            }
        });
    }


    /**
     * tv_version is bound here but has no case in the switch, so tapping it does nothing.
     */
    @OnClick({R.id.iv_aboutus_back, R.id.tv_service_phone, R.id.tv_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_aboutus_back:
                finish();
                break;
            case R.id.tv_service_phone:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Dials whatever the phone view currently shows, so before the reply arrives the
                // number is the layout's initial text.
                intent.setData(Uri.parse("tel:" + mTvServicePhone.getText().toString()));
                //检测是否有能够处理指定意图的activity
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
                break;
        }
    }
}
