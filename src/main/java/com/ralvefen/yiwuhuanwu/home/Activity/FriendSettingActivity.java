/*
 * Shows settings for one friend, taken from the launching intent: toggle blacklisting, open a
 * report screen, or open a remark screen. The friend object and the id are reloaded from the
 * intent on every resume, and that also resets the blacklist flag and the image's selected state.
 * The click on the row sends "2" or "1" to the server depending on that flag. Only the "1" path
 * returns RESULT_OK and closes the page.
 */
package com.ralvefen.yiwuhuanwu.home.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.home.bean.FriendBean;
import com.ralvefen.yiwuhuanwu.home.bean.SimpleBean;
import com.ralvefen.yiwuhuanwu.net.NetApi;

/**
 * Describe:好友设置页面
 */

public class FriendSettingActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.setting_rl)
    RelativeLayout mSettingRl;
    @BindView(R.id.setting_img)
    ImageView mSettingImg;
    @BindView(R.id.setting_tv)
    TextView mSettingTv;
    @BindView(R.id.setting_tv1)
    TextView mSettingTv1;

    private FriendBean mFriendBean;
    /**
     * The id sent to the blacklist call. It is read from the intent separately from mFriendBean.
     */
    private String id;
    /**
     * True when the friend's is_black is "1", i.e. blacklisted. The selected state of
     * setting_img mirrors this flag.
     */
    private boolean isSelect;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_friendsetting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
    }

    private void initData() {
        // When the intent has no friend object, the flag and the image keep their previous values,
        // which is false on first load.
        mFriendBean = (FriendBean) getIntent().getSerializableExtra("mFriendBean");
        id = getIntent().getStringExtra("id");
        if (mFriendBean != null) {
            // Only the exact string "1" counts as blacklisted, and selects the image.
            if (mFriendBean.getUser_info().getIs_black().equals("1")) {
                isSelect = true;
                mSettingImg.setSelected(true);
            } else {
                isSelect = false;
                mSettingImg.setSelected(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume instead of onCreate means the state is read again from the intent
        // each time the page comes back into view.
        initData();
    }

    @OnClick({R.id.setting_rl, R.id.setting_tv, R.id.setting_tv1})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.setting_rl:
                // The flag decides which value is sent. When it is set, "2" goes to the server,
                // and on success the page stays open with the image deselected.
                if (isSelect) {
                    showWaitingDialog("上传中", false);
                    NetApi.get().blackFriend(id, "2", new Bean01Callback<SimpleBean>() {
                        @Override
                        public void onSuccess(SimpleBean simpleBean) {
                            dismissWaitingDialog();
                            mSettingImg.setSelected(false);
                            isSelect = false;
                        }

                        @Override
                        public void onFailure(String message, Throwable tr) {
                            dismissWaitingDialog();
                            showOneToast(message);
                        }
                    });
                } else {
                    showWaitingDialog("上传中", false);

                    // When the flag is clear, "1" is sent. On success a toast is shown, RESULT_OK
                    // is set and the page finishes, so the caller can react to the change.
                    NetApi.get().blackFriend(id, "1", new Bean01Callback<SimpleBean>() {
                        @Override
                        public void onSuccess(SimpleBean simpleBean) {
                            dismissWaitingDialog();
                            showOneToast("拉黑成功");
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onFailure(String message, Throwable tr) {
                            dismissWaitingDialog();
                            showOneToast(message);
                        }
                    });
                }

                break;
            case R.id.setting_tv:
                intent = new Intent(FriendSettingActivity.this, ReportActivity.class);
                // The report screen gets the friend's user_id from the friend object, not the id
                // extra.
                intent.putExtra("id", mFriendBean.getUser_info().getUser_id());
                startActivity(intent);
                break;
            case R.id.setting_tv1:
                intent = new Intent(FriendSettingActivity.this, RemarkActivity.class);
                // The whole friend object is passed on to the remark screen as a serializable
                // extra.
                intent.putExtra("mFriendBean", mFriendBean);
                startActivity(intent);
                break;
        }

    }
}
