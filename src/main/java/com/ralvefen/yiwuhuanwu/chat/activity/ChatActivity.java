/*
 * Screen for a one-to-one chat, keyed by the other user's chat id from the intent, with their name
 * shown in the title. The list always shows the conversation's whole message list, read again from
 * the chat client on open, after each send and whenever a message arrives. The message listener is
 * registered in onCreate and removed in onDestroy.
 */
package com.ralvefen.yiwuhuanwu.chat.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.Constant;

import java.util.List;

/**
 * A single chat with one user (extras userId = the user's chat name, username): the text
 * messages of the conversation, shown again as they arrive, and a box to send one.
 */
public class ChatActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.chat_message_rv)
    RecyclerView mMessageRv;
    @BindView(R.id.chat_input_et)
    EditText mInputEt;
    /**
     * Chat id of the other user; it names the conversation, the message recipient and the sender
     * to match when labelling rows.
     */
    private String mUserId;
    private String mUsername;
    private BaseRecyclerAdapter<EMMessage> mAdapter;
    /**
     * Any incoming message, from any user, reloads this conversation; runOnUiThread keeps the
     * reload on the main thread whatever thread delivers it.
     */
    private final EMMessageListener mMessageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showMessages();
                }
            });
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }
    };

    @Override
    protected int getLayoutID() {
        return R.layout.activity_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserId = getIntent().getStringExtra(Constant.EXTRA_USER_ID);
        mUsername = getIntent().getStringExtra("username");
        mTitleBar.setTitle(mUsername);
        mAdapter = new BaseRecyclerAdapter<EMMessage>() {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_chat_message;
            }

            @Override
            public void onBindViewHolder(CommonHolder holder, int position) {
                EMMessage message = getItem(position);
                // Only messages from the other user get their name; every other message is
                // labelled "我".
                String from = mUserId.equals(message.getFrom()) ? mUsername : "我";
                // The body is read as a text message body.
                holder.setText(R.id.chat_message_tv, from + ": " + ((EMTextMessageBody) message.getBody()).getMessage());
            }
        };
        mMessageRv.setLayoutManager(new LinearLayoutManager(this));
        mMessageRv.setAdapter(mAdapter);
        showMessages();
        // Registered after the first load, so messages arriving later trigger a reload.
        EMClient.getInstance().chatManager().addMessageListener(mMessageListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(mMessageListener);
    }

    private void showMessages() {
        // setNewData copies the list, so the adapter holds a snapshot that is replaced at the next
        // reload.
        mAdapter.setNewData(EMClient.getInstance().chatManager().getConversation(mUserId).getAllMessages());
        // With an empty list, max keeps the target at 0 instead of -1.
        mMessageRv.scrollToPosition(Math.max(0, mAdapter.getItemCount() - 1));
    }

    @OnClick(R.id.chat_send_btn)
    public void onSendClicked() {
        // Trimmed text that is empty sends nothing and leaves the box as it is.
        String text = mInputEt.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new EMTextMessageBody(text));
        message.setTo(mUserId);
        EMClient.getInstance().chatManager().sendMessage(message);
        mInputEt.setText("");
        // Reloaded straight after sending, so the new message shows without waiting for the
        // listener.
        showMessages();
    }
}
