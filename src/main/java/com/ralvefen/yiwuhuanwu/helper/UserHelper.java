package com.ralvefen.yiwuhuanwu.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvefen.yiwuhuanwu.MyApplication;
import com.ralvefen.yiwuhuanwu.home.bean.RegisterBean;

/**
 * The signed-in user, kept in preferences across restarts. Logging out clears the token and id;
 * the phone stays, to be filled in on the login screen.
 */
public class UserHelper {
    private static final UserHelper sInstance = new UserHelper();

    public static UserHelper get() {
        return sInstance;
    }

    private SharedPreferences prefs() {
        return MyApplication.instance().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public String getToken() {
        return prefs().getString("token", "");
    }

    public String getId() {
        return prefs().getString("id", "");
    }

    public String getPhone() {
        return prefs().getString("phone", "");
    }

    public void setPhone(String phone) {
        prefs().edit().putString("phone", phone).apply();
    }

    public void saveUserInfo(RegisterBean bean) {
        prefs().edit().putString("token", bean.data.token).putString("id", bean.data.id).apply();
    }

    public void logout() {
        prefs().edit().remove("token").remove("id").apply();
    }
}
