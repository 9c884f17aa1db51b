/*
 * Shows a dialog with a text field and two buttons: cancel only dismisses it, while confirm
 * dismisses it and hands the field's current text to the listener passed to the constructor.
 */
package com.ralvefen.yiwuhuanwu.home.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvefen.yiwuhuanwu.R;

public class HelloDialog extends Dialog {
    public HelloDialog(@NonNull Context context, clickListener listener) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_hello);
        EditText editText = findViewById(R.id.et_say);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvSure = findViewById(R.id.tv_sure);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelloDialog.this.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens before the callback, which receives the entered text as a
                // string, possibly empty.
                HelloDialog.this.dismiss();
                listener.sureClick(editText.getText().toString());
            }
        });
    }

    /**
     * Callback implemented by the caller; sureClick fires only from the confirm button.
     */
    public interface clickListener {
        void sureClick(String content);
    }
}
