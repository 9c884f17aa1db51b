/*
 * Shows one message fetched by the "msgId" intent extra. If the id is present,
 * NetApi.getMessageContent fills the title view, and the content view gets the message's content
 * followed by its reason. A missing or empty id shows a toast and sends no request.
 */
package com.ralvefen.yiwuhuanwu.home.Activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.home.bean.MessageBeanData;
import com.ralvefen.yiwuhuanwu.net.NetApi;

public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tb_message)
    TitleBar mTitleBar;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_message_detaio;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request is asynchronous, so running it before the title bar setup does not delay the
        // back button.
        initData();
        initTitleBar();
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        String msgId=getIntent().getStringExtra("msgId");
        // Both a missing extra and an empty string are rejected before any request is made.
        if (msgId!=null&&!msgId.equals("")){
            showWaitingDialog("加载中",false);
            NetApi.get().getMessageContent(msgId, new Bean01Callback<MessageBeanData>() {
                @Override
                public void onSuccess(MessageBeanData messageBeanData) {
                    dismissWaitingDialog();
                    mTvTitle.setText(messageBeanData.data.title);
                    // Content and reason are joined directly with no separator between them.
                    mTvContent.setText(messageBeanData.data.content+messageBeanData.data.reason);
                }

                @Override
                public void onFailure(String message, Throwable tr) {
                    dismissWaitingDialog();
                    showOneToast(message);
                }
            });
        }else {
            showOneToast("messageId错误");
        }
    }
}
