/*
 * Signs the user out and sends the app to the login screen: it logs the user out, posts the toast
 * when one is given, then starts LoginActivity in a new task that clears the old one.
 */
package com.ralvefen.yiwuhuanwu.helper;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.ralvefen.commonlibrary.utils.ToastUtil;

import com.ralvefen.yiwuhuanwu.MyApplication;
import com.ralvefen.yiwuhuanwu.home.Activity.LoginActivity;

/**
 * 登录的助手
 * 在需要的地方进行调用,不需要的地方不进行,因为会进入登录界面
 */
public class LoginHelper {
    /**
     * 从新登录, 清空token,标志位token就不存在了, 就会去登录了
     */
    public static void goLoginAgain(@NonNull String toast) {

        //清空用户信息的token
        UserHelper.get().logout();
        final MyApplication app = MyApplication.instance();
        if (!TextUtils.isEmpty(toast)) {
            // The toast is posted through the UI handler, so a caller on a background thread can
            // still show it.
            MyApplication.getUiHandler().post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showOne(app, toast);
                }
            });
        }

        // The activity is started from the application context, which is why
        // FLAG_ACTIVITY_NEW_TASK is required on this intent.
        Intent intent = new Intent(app, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//退出整个应用

        app.startActivity(intent);


    }
}
