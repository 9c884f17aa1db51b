/*
 * Stand-in for the share SDK (com.umeng.socialize, not served by any registry): a board of the
 * platforms to share to. The chosen platform's app gets the link by a send intent; when that app
 * is not installed (WeChat never is here) the listener hears the error, as from the real SDK on
 * such a phone.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareAction {
    private final Activity mActivity;
    private UMWeb mWeb;
    private SHARE_MEDIA[] mPlatforms = SHARE_MEDIA.values();
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mPlatforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void open(ShareBoardConfig config) {
        String[] labels = new String[mPlatforms.length];
        for (int i = 0; i < mPlatforms.length; i++) {
            labels[i] = mPlatforms[i].label;
        }
        new AlertDialog.Builder(mActivity)
                .setTitle("分享到")
                .setItems(labels, (dialog, which) -> share(mPlatforms[which]))
                .setOnCancelListener(dialog -> {
                    if (mListener != null) {
                        mListener.onCancel(null);
                    }
                })
                .show();
    }

    private void share(SHARE_MEDIA platform) {
        mListener.onStart(platform);
        try {
            mActivity.getPackageManager().getPackageInfo(platform.packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            mListener.onError(platform, new Throwable("没有安装" + platform.label + "客户端"));
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setPackage(platform.packageName)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, mWeb.title)
                .putExtra(Intent.EXTRA_TEXT, mWeb.title + "\n" + mWeb.description + "\n" + mWeb.url);
        mActivity.startActivity(send);
        mListener.onResult(platform);
    }
}
