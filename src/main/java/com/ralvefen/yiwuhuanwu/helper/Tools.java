package com.ralvefen.yiwuhuanwu.helper;

import android.text.TextUtils;

public class Tools {
    /**
     * A Chinese mobile number: 11 digits, starting with 1 and a second digit from 3 to 9.
     */
    public static boolean isMobile(String number) {
        return !TextUtils.isEmpty(number) && number.matches("1[3-9]\\d{9}");
    }
}
