/*
 * Base activity for the app's screens. onCreate runs the beforeSetContentView hook, sets the
 * layout the subclass names and binds ButterKnife, in that order. It also offers shortcuts for
 * starting screens and showing toasts. One waiting dialog is shared and shown or dismissed through
 * runOnUiThread, so worker threads can call these methods too.
 */
package cn.ralvefen.commonlibrary.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import cn.ralvefen.commonlibrary.utils.ToastUtil;

/**
 * The common base of the app's screens: sets the layout it names, binds ButterKnife, and offers
 * the toasts, waiting dialog and shortcuts its screens call.
 */
public abstract class BaseCommonActivity extends AppCompatActivity {
    private ProgressDialog mWaitingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is set, which is where a subclass can call setTranslucentStatus
        // or change the window.
        beforeSetContentView();
        setContentView(getLayoutID());
        // Must follow setContentView, since binding looks up the views the layout has just
        // created.
        ButterKnife.bind(this);
    }

    protected abstract int getLayoutID();

    protected void beforeSetContentView() {
    }

    protected void setTranslucentStatus() {
        // The translucent status flag is set only from KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public Activity getActivity() {
        return this;
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void startActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showOneToast(String text) {
        ToastUtil.showOne(this, text);
    }

    public void showWaitingDialog(final String text, final boolean cancelable) {
        // runOnUiThread runs this at once on the main thread, or posts it from any other thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Showing a dialog on a window that is closing would fail, so a finishing screen
                // shows nothing.
                if (isFinishing()) {
                    return;
                }
                // One dialog is reused, so a second call while it is showing only changes its text
                // and cancelable flag.
                if (mWaitingDialog == null) {
                    mWaitingDialog = new ProgressDialog(BaseCommonActivity.this);
                }
                mWaitingDialog.setMessage(text);
                mWaitingDialog.setCancelable(cancelable);
                mWaitingDialog.show();
            }
        });
    }

    public void dismissWaitingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
                    mWaitingDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Called on the main thread here, so the dialog is dismissed at once, before the window
        // goes away.
        dismissWaitingDialog();
        super.onDestroy();
    }
}
