/*
 * Bottom dialog with two action views and a cancel view. ButterKnife binds the two text views and
 * routes all three clicks to onViewClicked. The caller can relabel both actions with setBtnInfo
 * and receives taps through BtnOnClickListener, while cancel only dismisses. show pins the
 * full-width window to the bottom of the screen, as BottenDialog does.
 */
package com.ralvefen.yiwuhuanwu.home.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvefen.yiwuhuanwu.R;

public class PicBottenDialog extends Dialog {
    @BindView(R.id.bottom_dialog_pic_take_tv)
    TextView mBottomDialogPicTakeTv;
    @BindView(R.id.bottom_dialog_album_tv)
    TextView mBottomDialogAlbumTv;
    private BtnOnClickListener mListener;

    public PicBottenDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.bottom_anim_dialog_layout);
        // Binding has to come after setContentView, because the bound views are looked up in the
        // inflated layout. setBtnInfo relies on these fields being non-null.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
    }


    /**
     * Works before or after show, since it only sets text on views that are bound in the
     * constructor.
     */
    public void setBtnInfo(String takeText, String albumText) {
        mBottomDialogAlbumTv.setText(albumText);
        mBottomDialogPicTakeTv.setText(takeText);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);

    }

    @OnClick({R.id.bottom_dialog_album_tv, R.id.bottom_dialog_pic_take_tv, R.id.bottom_dialog_cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bottom_dialog_album_tv:
                // Action taps are ignored while no listener is set, and the dialog stays open
                // either way. Dismissing after an action is left to the listener.
                if (mListener != null) {
                    mListener.secondOnClick();
                }
                break;
            case R.id.bottom_dialog_pic_take_tv:
                if (mListener != null) {
                    // The take-photo view maps to firstOnClick and the album view to
                    // secondOnClick.
                    mListener.firstOnClick();

                }
                break;
            case R.id.bottom_dialog_cancel_tv:
                dismiss();
                break;
        }
    }

    public void setBtnOnClickListener(BtnOnClickListener listener) {
        this.mListener = listener;
    }


    public interface BtnOnClickListener {
        void firstOnClick();

        void secondOnClick();
    }
}
