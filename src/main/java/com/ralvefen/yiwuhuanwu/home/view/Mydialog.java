/*
 * Shows a list of comments in a two-column grid and passes a string on when the user confirms. The
 * adapter reports strings through its own callback into mString. Tapping mydialog_tv hands the
 * latest mString to the outer DialogCallback and then dismisses the dialog. The outer callback
 * must be set before that tap.
 */
package com.ralvefen.yiwuhuanwu.home.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.home.adapter.MydialogAdapter;
import com.ralvefen.yiwuhuanwu.home.bean.CommentBean;

import java.util.List;

public class Mydialog extends Dialog implements View.OnClickListener {
  private   DialogCallback mCallback;
    private String mString;
    private List<CommentBean.Comment> mComments;
    private Context mContext;

    public Mydialog(@NonNull Context context, List<CommentBean.Comment> comments) {
        super(context, R.style.CommonDialogStyle);
        mContext=context;
        mComments = comments;
        setContentView(R.layout.dialog_pinjia);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        RecyclerView recycleview = findViewById(R.id.recycleview);
        recycleview.setLayoutManager(new GridLayoutManager(mContext,2));
        MydialogAdapter adapter = new MydialogAdapter(mContext);
        recycleview.setAdapter(adapter);
        adapter.setNewData(mComments);
        adapter.setDialogCallback(new MydialogAdapter.DialogCallback() {
            @Override
            public void getString(String string) {
                // Only the most recently reported string is kept. If the adapter never reports
                // one, mString stays null and null is passed on.
                mString=string;
            }
        });
        findViewById(R.id.mydialog_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
     // This listener is registered only on mydialog_tv, so the view id is not checked. The
     // callback runs before dismiss.
     mCallback.onclick(mString);
        dismiss();
    }

    public void setDialogCallback(DialogCallback dialogCallback){
        mCallback=dialogCallback;
    }

    public interface DialogCallback {
        void onclick(String content);
    }

}
