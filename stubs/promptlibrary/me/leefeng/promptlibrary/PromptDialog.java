/*
 * Stand-in for the prompt library (me.leefeng.promptlibrary, not served by any registry): a
 * loading dialog that a success or error text replaces, shown as a toast.
 */
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

public class PromptDialog {
    private final Activity mActivity;
    private ProgressDialog mLoading;

    public PromptDialog(Activity activity) {
        mActivity = activity;
    }

    public void showLoading(String text) {
        if (mLoading == null) {
            mLoading = new ProgressDialog(mActivity);
        }
        mLoading.setMessage(text);
        mLoading.show();
    }

    public void showSuccess(String text) {
        showResult(text);
    }

    public void showError(String text) {
        showResult(text);
    }

    private void showResult(String text) {
        if (mLoading != null) {
            mLoading.dismiss();
        }
        Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
    }
}
