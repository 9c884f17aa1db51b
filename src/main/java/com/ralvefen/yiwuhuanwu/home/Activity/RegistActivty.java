/*
 * Phone registration screen. sendcode checks the phone number, asks the server for an SMS code
 * and, on success, starts a countdown that disables the get-code button. register checks the code,
 * the phone and the two passwords in that order before calling the register API. On success it
 * stores the returned user info and phone through UserHelper and clears all four fields. The
 * countdown subscription is kept in mDisposable and disposed in onDestroy.
 */
package com.ralvefen.yiwuhuanwu.home.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.helper.Tools;
import com.ralvefen.yiwuhuanwu.helper.UserHelper;
import com.ralvefen.yiwuhuanwu.home.bean.CodeBean;
import com.ralvefen.yiwuhuanwu.home.bean.RegisterBean;
import com.ralvefen.yiwuhuanwu.net.NetApi;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class RegistActivty extends BaseActivity {

    @BindView(R.id.et_regist_phone)
    EditText mEtRegistPhone;
    @BindView(R.id.et_regist_code)
    EditText mEtRegistCode;
    @BindView(R.id.tv_regist_setpassword)
    EditText mTvRegistSetpassword;
    @BindView(R.id.et_regist_repetition_pwd)
    EditText mEtRegistRepetitionPwd;
    @BindView(R.id.tv_regist_getcode)
    TextView mTvRegistGetcode;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    /**
     * Holds the most recently started countdown. It is disposed in onDestroy so the timer stops
     * updating views after the screen is gone.
     */
    private Disposable mDisposable;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_phone_regist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Three views share one handler, which dispatches on the clicked view's id.
     */
    @OnClick({R.id.bt_regist_, R.id.bt_regist_back_login, R.id.tv_regist_getcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_regist_:
                register();
                break;
            case R.id.bt_regist_back_login:
                RegistActivty.this.finish();
                break;
            case R.id.tv_regist_getcode:
                sendcode();
                break;
        }
    }

    /**
     * 步骤：
     * 1.验证验证码是否合乎规范
     * 2.验证手机号是否正确
     * 3.密码与确认密码是否一致
     * 4.请求注册接口
     */

    private void register() {
        // final because the success callback stores it with UserHelper after the request
        // completes.
        final String phonenumber = mEtRegistPhone.getText().toString();
        String code = mEtRegistCode.getText().toString();
        String password1 = mTvRegistSetpassword.getText().toString();
        String password2 = mEtRegistRepetitionPwd.getText().toString();

        // The code must have at least two characters. "7" is rejected before the phone is even
        // checked.
        if (code == null || code.length() < 2) {
            showOneToast(getString(R.string.errCode));
            return;
        }
        // Tools.isMobile decides whether the number is acceptable, and the same check guards
        // sendcode.
        if (!Tools.isMobile(phonenumber)) {
            showOneToast(getString(R.string.errphone));
            return;
        }
        // The passwords must match exactly and have at least six characters. "abc12" twice fails
        // on length, and "abcdef" with "abcdeg" fails on the match.
        if (!TextUtils.equals(password1, password2) || password1.length() < 6) {
            showOneToast(getString(R.string.errpassword));
            return;
        }


        showWaitingDialog("注册中,请稍后...", false);

        NetApi.get().register(phonenumber, password1, code, new Bean01Callback<RegisterBean>() {
            @Override
            public void onSuccess(RegisterBean registerBean) {
                // The screen stays open on success: the user data is saved, the fields are
                // cleared, and the dialog is dismissed.
                showOneToast(getString(R.string.registSucce));
                UserHelper.get().saveUserInfo(registerBean);
                UserHelper.get().setPhone(phonenumber);
                mEtRegistPhone.setText("");
                mEtRegistCode.setText("");
                mTvRegistSetpassword.setText("");
                mEtRegistRepetitionPwd.setText("");
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
                dismissWaitingDialog();
            }
        });

    }

    /**
     * 发送验证码
     */
    private void sendcode() {
        String phonenumber = mEtRegistPhone.getText().toString();

        // An invalid number only shows a toast, so no request is made and no countdown starts.
        if (!Tools.isMobile(phonenumber)) {
            showOneToast(getString(R.string.errphone));
        } else {

            showWaitingDialog("发送请求中,请稍后...", false);

         NetApi.get().sendCode(phonenumber, new Bean01Callback<CodeBean>() {
             @Override
             public void onSuccess(CodeBean codeBean) {
                 showOneToast(getString(R.string.codesuccess));
                 dismissWaitingDialog();
                 //验证码获取成功后，开始倒计时，倒计时结束后验证码可重新获取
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
     * 获取验证码成功之后倒计时60s
     */
    private void theCountdownCode() {
        // The button stays disabled for the whole run, so another code cannot be requested
        // mid-countdown.
        mTvRegistGetcode.setEnabled(false);
        // intervalRange(0, 61, 0, 1, SECONDS) emits 0 through 60, the first at once and then one
        // per second, which is 61 ticks over 60 seconds. observeOn moves each tick to the main
        // thread before the text view is touched.
        mDisposable = Flowable
                .intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Shows the seconds left: tick 0 gives "60s", tick 45 gives "15s", and
                        // tick 60 gives "0s".
                        mTvRegistGetcode.setText((60 - aLong) + "s");


                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after the last tick and restores the button's enabled state and
                        // label.
                        mTvRegistGetcode.setEnabled(true);
                        mTvRegistGetcode.setText("获取验证码");
                    }
                })
                .subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mDisposable is null if no code was ever sent successfully.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }


}
