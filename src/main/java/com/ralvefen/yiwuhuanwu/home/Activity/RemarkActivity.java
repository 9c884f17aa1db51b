/*
 * Lets the user set a remark name for a friend. The FriendBean arrives as the serializable extra
 * "mFriendBean", and the edit field is prefilled with its nickname. Tapping the title bar's right
 * text sends the friend's user id and the field's text to remarkFriend. The screen stays open
 * after a toast either way.
 */
package com.ralvefen.yiwuhuanwu.home.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.home.bean.FriendBean;
import com.ralvefen.yiwuhuanwu.home.bean.SimpleBean;
import com.ralvefen.yiwuhuanwu.net.NetApi;

public class RemarkActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.edit)
    EditText mEdit;
    private FriendBean mFriendBean;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_remark;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initView();
    }

    private void initView() {
        // When the extra is absent, mFriendBean stays null and the field starts empty.
        mFriendBean = (FriendBean) getIntent().getSerializableExtra("mFriendBean");
        if (mFriendBean != null) {
            mEdit.setText(mFriendBean.getUser_info().getNickname());
        }
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
        mTitleBar.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty field is rejected, so a remark of spaces is sent as is.
                if (mEdit.getText().toString().equals("")) {
                    showOneToast("备注名不能为空");
                } else {
                    showWaitingDialog("保存中", false);
                    // The id comes from the friend's nested user_info, and the text is read again
                    // at send time.
                    NetApi.get().remarkFriend(mFriendBean.getUser_info().getUser_id(), mEdit.getText().toString(), new Bean01Callback<SimpleBean>() {
                        @Override
                        public void onSuccess(SimpleBean simpleBean) {
                            // The dialog is dismissed on both outcomes before the toast.
                            dismissWaitingDialog();
                            showOneToast("备注成功");

                        }

                        @Override
                        public void onFailure(String message, Throwable tr) {
                            dismissWaitingDialog();
                            showOneToast(message);
                        }
                    });
                }

            }
        });
    }
}
