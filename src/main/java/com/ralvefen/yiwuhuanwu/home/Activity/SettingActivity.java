/*
 * Settings menu that opens the forgot-password, blacklist, feedback and about screens, and logs
 * the user out. Logout first signs out of the chat client. Only when that succeeds does it clear
 * the local user, restart at the login screen in a fresh task and reset the stored unread values.
 * A failed sign-out keeps the user on this screen and shows the error.
 */
package com.ralvefen.yiwuhuanwu.home.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.PrefUtil;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.helper.UserHelper;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * 设置界面
 */

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tb_setting)
    TitleBar mTbSetting;
    @BindView(R.id.RL_setting_forget_pwd)
    RelativeLayout mRLSettingForgetPwd;
    @BindView(R.id.RL_setting_blacklist)
    RelativeLayout mRLSettingBlacklist;
    @BindView(R.id.RL_setting_feedback)
    RelativeLayout mRLSettingFeedback;
    @BindView(R.id.RL_setting_aboutus)
    RelativeLayout mRLSettingAboutus;
    @BindView(R.id.tv_setting_logout)
    TextView mTvSettingLogout;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
    }

    private void initTitleBar() {
        // The title bar's left button closes this screen.
        mTbSetting.leftExit(getActivity());
    }


    @OnClick({R.id.RL_setting_forget_pwd, R.id.RL_setting_blacklist, R.id.RL_setting_feedback, R.id.RL_setting_aboutus, R.id.tv_setting_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //忘记密码
            case R.id.RL_setting_forget_pwd:
                startActivity(ForgetPwdActivity.class);
                break;
            //黑名单
            case R.id.RL_setting_blacklist:
                startActivity(BlackListActivity.class);
                break;
            //意见反馈
            case R.id.RL_setting_feedback:
                startActivity(FeedbackAcitvity.class);
                break;
            //关于我们
            case R.id.RL_setting_aboutus:
                startActivity(AboutUsActivity.class);
                break;
            //注销登录
            case R.id.tv_setting_logout:
                // Not cancelable, so the user cannot dismiss the dialog while sign-out is pending.
                showWaitingDialog("注销中", false);
                EMClient.getInstance().logout(true, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        dismissWaitingDialog();
                        // Local user state is cleared only after the chat sign-out succeeded, so a
                        // failed sign-out leaves the user logged in on both sides.
                        UserHelper.get().logout();
                        Intent intent = new Intent(SettingActivity.this,LoginActivity.class);
                        // CLEAR_TASK with NEW_TASK drops every activity in the task, so pressing
                        // back from the login screen cannot return to settings or any earlier
                        // screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        EMClient.getInstance().logout(true);
                        // These stored keys are reset only on a successful logout: the three
                        // counters go to zero and the exchange value to an empty string.
                        PrefUtil.getDefault().saveInt("new_friend", 0);
                        PrefUtil.getDefault().saveInt("new_auction", 0);
                        PrefUtil.getDefault().saveInt("new_msg", 0);
                        PrefUtil.getDefault().saveString("new_EXchange","");
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {
                        // The dialog is dismissed directly, while the toast goes through
                        // runOnUiThread so it runs on the main thread whichever thread delivers
                        // the error.
                        dismissWaitingDialog();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast(message);
                                    }

                                });
                    }
                });

                break;
        }
    }
}
