/*
 * Checks that the problem text is filled in, then sends it with the contact through NetApi behind
 * a waiting dialog, and closes the screen once the server accepts it.
 */
package com.ralvefen.yiwuhuanwu.home.Activity;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.home.bean.CodeBean;
import com.ralvefen.yiwuhuanwu.net.NetApi;

/**
 * Feedback: a contact and the problem, sent to the server.
 */
public class FeedbackAcitvity extends BaseActivity {

    @BindView(R.id.feedback_contact_et)
    EditText mFeedbackContactEt;
    @BindView(R.id.feedback_content_et)
    EditText mFeedbackContentEt;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_feedback;
    }

    @OnClick(R.id.feedback_submit_btn)
    public void onViewClicked() {
        // Only the content is required; it is trimmed first, so a text of blanks counts as empty.
        // The contact may be left empty.
        String content = mFeedbackContentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showOneToast("请输入反馈内容");
            return;
        }
        showWaitingDialog("提交中...", false);
        NetApi.get().feedback(mFeedbackContactEt.getText().toString().trim(), content, new Bean01Callback<CodeBean>() {
            @Override
            public void onSuccess(CodeBean bean) {
                // Both callbacks dismiss the dialog first, so it does not stay up after any reply.
                dismissWaitingDialog();
                showOneToast(bean.msg);
                finish();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                dismissWaitingDialog();
                // On failure the screen stays open with the typed text, so the user can send
                // again.
                showOneToast(message);
            }
        });
    }
}
