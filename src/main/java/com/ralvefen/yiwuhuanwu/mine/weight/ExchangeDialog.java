/*
 * Confirmation dialog for an exchange, built from the dialog_exchange layout with
 * CommonDialogStyle. Cancel only dismisses the dialog. Confirm calls the callback passed to the
 * constructor and then dismisses, so the callback runs while the dialog is still showing.
 */
package com.ralvefen.yiwuhuanwu.mine.weight;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.ralvefen.yiwuhuanwu.R;

/**
 * @描述 交换
 */

public class ExchangeDialog extends Dialog {
    private clickExchange mClickExchange;

    /**
     * clickExchange must not be null, because confirm calls it without a check.
     */
    public ExchangeDialog(@NonNull Context context,clickExchange clickExchange) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_exchange);
        mClickExchange = clickExchange;
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvSure = findViewById(R.id.tv_sure);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickExchange.exchange();
                dismiss();
            }
        });
    }

    public interface clickExchange{
        void exchange();
    }
}
