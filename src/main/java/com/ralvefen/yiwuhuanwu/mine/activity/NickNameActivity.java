/*
 * Lets the user type a new nickname and returns it to the caller. The text in the edit field is
 * put into a "nickname" extra when the confirm button is tapped, and the screen then finishes.
 */
package com.ralvefen.yiwuhuanwu.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;

public class NickNameActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.nickname_name_et)
    EditText mNicknameNameEt;
    @BindView(R.id.nickname_sure_btn)
    Button mNicknameSureBtn;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_nick_name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wires the title bar's left button to close this screen.
        mTitleBar.leftExit(this);
    }

    @OnClick(R.id.nickname_sure_btn)
    public void onViewClicked(View view) {
        // The switch only handles nickname_sure_btn, the one view bound to this handler.
        switch (view.getId()) {
            case R.id.nickname_sure_btn:
                // The text is passed on exactly as typed, untrimmed, so an empty field returns an
                // empty string.
                String etString = mNicknameNameEt.getText().toString();

                Intent intent = new Intent();
                intent.putExtra("nickname", etString);
                // Callers must read "nickname" without checking for RESULT_OK.
                setResult(RESULT_CANCELED, intent);
                finish();

                break;

        }
    }
}
