/*
 * Logs a user in by phone and password and opens MainActivity, or skips straight there when a
 * stored token already exists. login() checks the input, then calls NetApi.login. On success it
 * makes sure the EMClient chat client is logged in, either by reusing an earlier chat session or
 * by logging in with the hx_name and hx_password from the response. Only then does it save the
 * user info and phone through UserHelper, load chat groups and conversations, and finish. Every
 * failure path dismisses the waiting dialog and shows a toast.
 */
package com.ralvefen.yiwuhuanwu.home.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.helper.Tools;
import com.ralvefen.yiwuhuanwu.helper.UserHelper;
import com.ralvefen.yiwuhuanwu.home.bean.RegisterBean;
import com.ralvefen.yiwuhuanwu.net.NetApi;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.et_login_import_phone)
    EditText mEtLoginImportPhone;
    @BindView(R.id.et_login_import_pwd)
    EditText mEtLoginImportPwd;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-empty stored token sends the user on at once. Because finish() does not return
        // from onCreate, the phone prefill below still runs on the finishing activity. This relies
        // on getToken() returning a non-null string.
        if (UserHelper.get().getToken().length() > 0) {
            startActivity(MainActivity.class);
            finish();
        }
        // The last phone saved by a successful login is filled in, and
        // setSelection(phone.length()) puts the cursor after its last digit.
        String phone=UserHelper.get().getPhone();
        if (!TextUtils.isEmpty(phone)){
            mEtLoginImportPhone.setText(UserHelper.get().getPhone());
            mEtLoginImportPhone.setSelection(phone.length());
        }
    }

    /**
     * A single handler serves three bound views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.tv_login_forget_pwd, R.id.bt_login_enter, R.id.bt_login_})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_forget_pwd:
                startActivity(ForgetPwdActivity.class);
                break;
            case R.id.bt_login_enter:
                login();
                break;
            case R.id.bt_login_:
                startActivity(RegistActivty.class);
                break;
            default:
                break;
        }
    }

    /**
     * The phone is checked first, so an invalid phone gives the phone error even when the password
     * is also bad. The password only needs a length of at least 6: "12345" is rejected and
     * "123456" is accepted.
     */
    private void login() {
        // This value is final so the nested callbacks can capture it and store it with setPhone
        // after success.
        final String phonenumber = mEtLoginImportPhone.getText().toString();
        String psw = mEtLoginImportPwd.getText().toString();
        if (!Tools.isMobile(phonenumber)) {
            showOneToast(getString(R.string.errphone));
        } else if (psw != null && psw.length() >= 6) {
            showWaitingDialog("登录中...", false);
            NetApi.get().login(phonenumber, psw, new Bean01Callback<RegisterBean>() {
                @Override
                public void onSuccess(final RegisterBean registerBean) {

                    // If the chat client still holds a session from before, the chat login is
                    // skipped and the app goes straight to saving and navigating.
                    boolean islogin=EMClient.getInstance().isLoggedInBefore();
                    if (islogin){
                        dismissWaitingDialog();
                        // User info and phone are saved only after both the server login and the
                        // chat session are in place. A failed chat login therefore leaves nothing
                        // saved.
                        UserHelper.get().saveUserInfo(registerBean);
                        UserHelper.get().setPhone(phonenumber);
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        // Navigation is posted with runOnUiThread so startActivity and finish run
                        // on the main thread whichever thread delivered the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(MainActivity.class);
                                finish();
                            }
                        });
                    }else {

                        // This uses the chat credentials returned by the server, so
                        // registerBean.data must be non-null here.
                        EMClient.getInstance().login(registerBean.data.hx_name, registerBean.data.hx_password, new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                dismissWaitingDialog();
                                UserHelper.get().saveUserInfo(registerBean);
                                UserHelper.get().setPhone(phonenumber);
                                EMClient.getInstance().groupManager().loadAllGroups();
                                EMClient.getInstance().chatManager().loadAllConversations();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        startActivity(MainActivity.class);
                                        finish();
                                    }
                                });
                            }

                            @Override
                            public void onProgress(int progress, String status) {

                            }

                            @Override
                            public void onError(int code, final String message) {
                                dismissWaitingDialog();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast("登录聊天服务器失败！"+message);
                                    }
                                });
                            }
                        });
                    }
                }

                @Override
                public void onFailure(String message, Throwable tr) {
                    dismissWaitingDialog();
                    showOneToast(message);
                }
            });
        } else {
            // This branch is reached only with a valid phone and a password shorter than 6
            // characters.
            showOneToast("密码有误!");
        }
    }

}
