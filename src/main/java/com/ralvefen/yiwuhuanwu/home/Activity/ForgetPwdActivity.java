/*
 * Lets the user reset a forgotten password in two server steps: request a verification code for a
 * phone number, then submit that code with a new password typed twice. The phone field starts
 * filled with the stored user's phone. A successful code request starts a 60-second countdown on
 * the get-code text, which stays disabled until the countdown ends. The countdown subscription is
 * kept in a field so that onDestroy can dispose it, and a successful reset closes the screen.
 */
package com.ralvefen.yiwuhuanwu.home.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.helper.Tools;
import com.ralvefen.yiwuhuanwu.helper.UserHelper;
import com.ralvefen.yiwuhuanwu.home.bean.CodeBean;
import com.ralvefen.yiwuhuanwu.net.NetApi;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Describe: 忘记密码，重新设置新密码
 */
public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.iv_forgetpwd_back)
    ImageView mIvForgetpwdBack;
    @BindView(R.id.et_forget_phone)
    EditText mEtForgetPhone;
    @BindView(R.id.et_forget_code)
    EditText mEtForgetCode;
    @BindView(R.id.tv_forget_getcode)
    TextView mTvForgetGetcode;
    @BindView(R.id.et_forget_setpassword)
    EditText mEtForgetSetpassword;
    @BindView(R.id.et_forget_repetition_pwd)
    EditText mEtForgetRepetitionPwd;
    @BindView(R.id.bt_forget_affirm)
    Button mBtForgetAffirm;
    /**
     * Holds the running countdown subscription, or null until the first code is sent. Each new
     * countdown overwrites it.
     */
    private Disposable mDisposable;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before any bound view is used, so it comes before the phone field is
        // filled.
        ButterKnife.bind(this);
        mEtForgetPhone.setText(UserHelper.get().getPhone());
    }

    @OnClick({R.id.iv_forgetpwd_back, R.id.tv_forget_getcode, R.id.bt_forget_affirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_forgetpwd_back:
                finish();
                break;
            case R.id.tv_forget_getcode:
                sendcode();
                break;
            case R.id.bt_forget_affirm:
                changePwd();
                break;
            default:
                break;
        }
    }

    /**
     * 验证码接口
     */
    private void sendcode() {
        String phonenumber = mEtForgetPhone.getText().toString();
        // The number is checked on the device first, so an invalid number shows an error and makes
        // no network call.
        if (!Tools.isMobile(phonenumber)) {
            showOneToast(getString(R.string.errphone));
        } else {
            showWaitingDialog("发送请求中,请稍后...", false);
            // 验证码发送
            NetApi.get().sendCode(phonenumber, new Bean01Callback<CodeBean>() {
                @Override
                public void onSuccess(CodeBean codeBean) {
                    showOneToast(getString(R.string.codesuccess));
                    // The countdown starts only after the server accepts the request. A failed
                    // request leaves the get-code text enabled so the user can try again.
                    dismissWaitingDialog();
                    theCountdownCode();
                }

                @Override
                public void onFailure(String message, Throwable tr) {
                    showOneToast(message);
                    dismissWaitingDialog();
                }
            });
        }
    }

    /**
     * 修改密码
     */
    private void changePwd() {
        String phonenumber = mEtForgetPhone.getText().toString();
        String code = mEtForgetCode.getText().toString();
        // password1 comes from the repeat field and password2 from the first entry. Both are sent
        // to the server once they match.
        String password1 = mEtForgetRepetitionPwd.getText().toString();
        String password2 = mEtForgetSetpassword.getText().toString();
        // The checks run in order and only the first failure shows a toast: code, then phone, then
        // passwords. For example, a one-character code gives the code error even if the phone is
        // also invalid.
        if (code == null || code.length() < 2) {
            showOneToast(getString(R.string.errCode));
        } else if (!Tools.isMobile(phonenumber)) {
            showOneToast(getString(R.string.errphone));
        } else if (!TextUtils.equals(password1, password2) || password1.length() < 6) {
            showOneToast(getString(R.string.errpassword));
        } else {
            showWaitingDialog("请求中,请稍后...", false);

            // 找回密码
            NetApi.get().retrievePassword(phonenumber, password1, password2, code, new Bean01Callback<CodeBean>() {
                @Override
                public void onSuccess(CodeBean codeBean) {
                    showOneToast("密码修改成功!");
                    dismissWaitingDialog();
                    // The screen closes only on success. On failure the dialog is dismissed and
                    // the user's input stays in place.
                    finish();
                }

                @Override
                public void onFailure(String message, Throwable tr) {
                    showOneToast(message);
                    dismissWaitingDialog();
                }
            });
        }
    }


    /**
     * 验证码倒计时
     */
    private void theCountdownCode() {
        mTvForgetGetcode.setEnabled(false);
        // intervalRange(0, 61, 0, 1, SECONDS) emits 0 through 60, the first value at once and then
        // one per second. The text therefore goes 60s, 59s, … 0s over about 60 seconds before
        // completion.
        mDisposable = Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mTvForgetGetcode.setText(60 - aLong + "s");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        mTvForgetGetcode.setEnabled(true);
                        mTvForgetGetcode.setText("获取验证码");
                    }
                }).subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the ticks from touching views after the activity is gone. The null check
        // covers a screen that never sent a code.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
