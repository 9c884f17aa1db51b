/*
 * Screen with phone, code and new-password fields plus a confirm button. Taps on all seven listed
 * views reach onViewClicked, but only the back arrow has a case, and it closes the screen. Nothing
 * typed is sent anywhere.
 */
package com.ralvefen.yiwuhuanwu.home.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;

public class ChangePwdActivity extends BaseActivity {

    @BindView(R.id.iv_changepwd_back)
    ImageView mIvChangepwdBack;
    @BindView(R.id.et_changepwd_phone)
    EditText mEtChangepwdPhone;
    @BindView(R.id.tv_changepwd_getcode)
    TextView mTvChangepwdGetcode;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.et_changepwd_code)
    EditText mEtChangepwdCode;
    @BindView(R.id.tv_changepwd_setpassword)
    EditText mTvChangepwdSetpassword;
    @BindView(R.id.et_changepwd_repetition_pwd)
    EditText mEtChangepwdRepetitionPwd;
    @BindView(R.id.bt_changepwd_affirm)
    Button mBtChangepwdAffirm;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to views in the activity_change_pwd layout.
        ButterKnife.bind(this);
    }

    /**
     * The handler listens on seven views, including the edit texts and the confirm button, yet its
     * switch handles only the back arrow.
     */
    @OnClick({R.id.iv_changepwd_back, R.id.tv_changepwd_setpassword, R.id.bt_changepwd_affirm,R.id.et_changepwd_repetition_pwd,R.id.et_changepwd_code,R.id.tv_changepwd_getcode,R.id.et_changepwd_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_changepwd_back:
                // Closes the screen without using any of the entered values.
                finish();
                break;
        }
    }
}
