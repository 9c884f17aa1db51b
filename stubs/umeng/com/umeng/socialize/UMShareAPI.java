/*
 * Stand-in for the share SDK (com.umeng.socialize): the share apps' results come back through
 * the share screen's onActivityResult; this stand-in hands shares to the app by an intent and
 * reports at once, so it has nothing to collect there.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI sInstance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return sInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
