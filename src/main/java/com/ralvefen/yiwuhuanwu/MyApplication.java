package com.ralvefen.yiwuhuanwu;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.ralvefen.commonlibrary.okgo.OkGoWrapper;
import cn.ralvefen.commonlibrary.utils.PrefUtil;

import com.ralvefen.yiwuhuanwu.helper.LoginHelper;
import com.ralvefen.yiwuhuanwu.helper.UserHelper;

/**
 * The application: sets up what the app uses before any screen starts.
 */
public class MyApplication extends Application {
    private static MyApplication sInstance;
    private static Handler sUiHandler;

    public static MyApplication instance() {
        return sInstance;
    }

    public static Handler getUiHandler() {
        return sUiHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        sUiHandler = new Handler(Looper.getMainLooper());
        PrefUtil.init(this);
        // A reply that says the token is no longer valid sends the user back to the login screen,
        // once: goLoginAgain clears the token, so replies that follow it change nothing.
        OkGoWrapper.instance().setOnTokenInvalidListener(new OkGoWrapper.OnTokenInvalidListener() {
            @Override
            public void onTokenInvalid(String message) {
                if (!TextUtils.isEmpty(UserHelper.get().getToken())) {
                    LoginHelper.goLoginAgain(message);
                }
            }
        });
    }
}
