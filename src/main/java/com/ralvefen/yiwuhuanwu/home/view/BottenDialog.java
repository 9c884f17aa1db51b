/*
 * Bottom-sheet dialog with three tappable views, each forwarded to one method of a caller-supplied
 * DialogCallBack. The constructor inflates the layout and wires the clicks. show then pins the
 * window to the bottom of the screen at full width. The callback must be set with
 * setOnDialogCallBack before the first tap, because onClick calls it directly.
 */
package com.ralvefen.yiwuhuanwu.home.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.ralvefen.yiwuhuanwu.R;

public class BottenDialog extends Dialog implements View.OnClickListener {

    private DialogCallBack mDialogCallBack;

    public BottenDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_botten);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        findViewById(R.id.dialog_img1).setOnClickListener(this);
        findViewById(R.id.dialog_img2).setOnClickListener(this);
        findViewById(R.id.dialog_tv).setOnClickListener(this);
    }

    @Override
    public void show() {
        // The window attributes are changed after super.show(), once the window exists and is
        // showing. Clearing the decor padding lets the content reach both screen edges.
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);

    }

    public void setOnDialogCallBack(DialogCallBack callBack) {
        this.mDialogCallBack = callBack;
    }

    @Override
    public void onClick(View view) {
        // Each of the three view ids maps to exactly one callback method. The dialog never
        // dismisses itself here, so closing it is up to the callback.
        switch (view.getId()) {
            case R.id.dialog_img1:
                mDialogCallBack.weixinFriend();
                break;
            case R.id.dialog_img2:
                mDialogCallBack.friendquan();
                break;
            case R.id.dialog_tv:
                mDialogCallBack.quxiao();
                break;
        }
    }

    public interface DialogCallBack {
        void weixinFriend();

        void friendquan();

        void quxiao();
    }
}
