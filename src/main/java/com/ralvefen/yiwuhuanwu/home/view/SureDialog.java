/*
 * Both the cancel view and the sure view simply dismiss this confirmation dialog, and neither one
 * tells any caller which was tapped.
 */
package com.ralvefen.yiwuhuanwu.home.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.ralvefen.yiwuhuanwu.R;

public class SureDialog extends Dialog {
    private TextView mCancelTextView;
    private TextView mSureTextView;

    public SureDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_sure);
        // These lookups must follow setContentView, because until then the dialog has no views to
        // find.
        mCancelTextView = findViewById(R.id.tv_cancel);
        mSureTextView = findViewById(R.id.tv_sure);

        mCancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mSureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
