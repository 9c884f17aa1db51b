/*
 * Shows the server's system messages in a vertical list. Tapping a message can open its detail
 * screen, and a long press offers to delete it. onCreate starts the list request before it builds
 * the title bar and the RecyclerView. The request's callback, the row listeners and the delete
 * dialog all work on the one shared adapter. A delete goes to the server first. Only when it
 * succeeds are the chat conversation and the row removed.
 */
package com.ralvefen.yiwuhuanwu.home.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.home.adapter.SysMessageAdapter;
import com.ralvefen.yiwuhuanwu.home.bean.BaseBean;
import com.ralvefen.yiwuhuanwu.home.bean.MessageBean;
import com.ralvefen.yiwuhuanwu.home.bean.MessageBeanList;
import com.ralvefen.yiwuhuanwu.net.NetApi;
import com.hyphenate.chat.EMClient;

public class SystemMessageActivity extends BaseActivity {


    @BindView(R.id.tb_message)
    TitleBar mTitleBar;
    @BindView(R.id.rv_message)
    RecyclerView mRvMessage;
    /**
     * Created in initRecyclerView. initData's success callback fills it, and the click and delete
     * handlers read items from it by position.
     */
    SysMessageAdapter adapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData only starts the request. Its result reaches the adapter later, from the success
        // callback.
        initData();
        initTitleBar();
        initRecyclerView();
    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvMessage.setLayoutManager(layoutManager);
        adapter = new SysMessageAdapter();
        mRvMessage.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // The bean is looked up by position in the adapter's current data, so a tap always
                // maps to the row as it is now shown.
                MessageBean bean = adapter.getData().get(position);
                // Only messages without a head image open the detail screen, which gets log_id
                // under the key "msgId". A tap on a message with a head image does nothing.
                if (bean.head_img == null) {
                    Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
                    intent.putExtra("msgId", bean.log_id);
                    startActivity(intent);
                }
            }
        });

        adapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, final int position) {

                // The item's user_id becomes the conversation name that a confirmed delete removes
                // from the chat client.
                showDialog(adapter.getItem(position).user_id, position);
                return false;
            }
        });
    }

    /**
     * Builds a confirm prompt from a custom layout. name is the chat conversation to remove, and
     * position is the row whose log_id is sent for deletion.
     */
    private void showDialog(final String name, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_del_prompt, null);

        TextView tvSure = inflate.findViewById(R.id.tv_sure);
        TextView tvClose = inflate.findViewById(R.id.tv_close);
        TextView tvTishi = inflate.findViewById(R.id.tv_tishi);
        tvTishi.setText("确定要删除这条消息吗？");

        // The dialog is created before the listeners are attached so that both buttons can capture
        // and dismiss it.
        Dialog dialog = builder.create();
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWaitingDialog("正在删除", false);
                // The row is read by the position captured when the dialog opened, and its log_id
                // is sent to the server.
                NetApi.get().sys_message_del(adapter.getItem(position).log_id, new Bean01Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Runs only after the server confirms. The true argument asks the chat
                        // client to delete the conversation's stored messages too.
                        EMClient.getInstance().chatManager().deleteConversation(name, true);
                        // The row is removed and then the whole list is redrawn, so the positions
                        // of later rows shift down by one.
                        adapter.delete(position);
                        adapter.notifyDataSetChanged();
                        dialog.dismiss();
                        showToast(baseBean.msg);
                    }

                    // On failure the prompt stays open, so the user can confirm again or close it.
                    @Override
                    public void onFailure(String message, Throwable tr) {
                        showToast(message);
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs for both outcomes, so the waiting dialog is closed whether
                        // the delete worked or not.
                        super.onFinish();
                        dismissWaitingDialog();
                    }
                });
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        dialog.show();
        // The custom layout is placed on the window after show(), replacing the content the
        // builder produced.
        dialog.getWindow().setContentView(inflate);
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
    }

    /**
     * The loading dialog cannot be cancelled. Each outcome closes it itself: success replaces all
     * adapter data, and failure shows a single toast.
     */
    private void initData() {
        showWaitingDialog("加载中",false);
        NetApi.get().getMessageList(new Bean01Callback<MessageBeanList>() {
            @Override
            public void onSuccess(MessageBeanList messageBeanList) {
                adapter.setNewData(messageBeanList.data);
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                dismissWaitingDialog();
                showOneToast(message);
            }
        });
    }

}
