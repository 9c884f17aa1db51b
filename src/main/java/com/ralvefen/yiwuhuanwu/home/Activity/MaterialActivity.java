/*
 * Shows another user's profile and the actions that fit their friend state. The profile is loaded
 * from the "friendId" intent extra by NetApi.getFriendInfo on every onResume. On success the
 * response replaces mFriendBean and initView fills the header, the 4-column comment grid, the
 * horizontal dynamic list and the action buttons. Click handlers and the title bar's right image
 * read mFriendBean, so they depend on a load having completed. Returning RESULT_OK from the
 * settings screen closes this activity.
 */
package com.ralvefen.yiwuhuanwu.home.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.SpacesItemDecoration;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.chat.activity.ChatActivity;
import com.ralvefen.yiwuhuanwu.home.adapter.DynamicAdapter;
import com.ralvefen.yiwuhuanwu.home.bean.AddFriendsBean;
import com.ralvefen.yiwuhuanwu.home.bean.FriendBean;
import com.ralvefen.yiwuhuanwu.home.bean.SimpleBean;
import com.ralvefen.yiwuhuanwu.mine.adapter.MineCommandAdapter;
import com.ralvefen.yiwuhuanwu.mine.bean.CommandItem;
import com.ralvefen.yiwuhuanwu.net.NetApi;

import java.util.ArrayList;
import java.util.List;

public class MaterialActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.mine_name_tv)
    TextView mMineNameTv;
    @BindView(R.id.mine_sex_iv)
    ImageView mMineSexIv;
    @BindView(R.id.mine_age_tv)
    TextView mMineAgeTv;
    @BindView(R.id.mine_city_tv)
    TextView mMineCityTv;
    @BindView(R.id.mine_bad_command_tv)
    TextView mMineBadCommandTv;
    @BindView(R.id.mine_edit_iv)
    ImageView mMineEditIv;
    @BindView(R.id.mine_id_num_tv)
    TextView mMineIdNumTv;
    @BindView(R.id.mine_command_rv)
    RecyclerView mMineCommandRv;
    @BindView(R.id.mine_background_iv)
    ImageView mMineBackgroundIv;
    @BindView(R.id.touxiang_civ)
    ImageView mMineTouxiangCiv;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.material_ll)
    LinearLayout mMaterialLl;
    @BindView(R.id.add_friends)
    TextView mAddFriends;
    @BindView(R.id.fasong_xiaoxi)
    TextView mFasongXiaoxi;
    @BindView(R.id.send_friends)
    TextView mSendFriends;
    /**
     * The grid adapter and the horizontal adapter are created once in initRecyclerView, and each
     * load refills them through setNewData.
     */
    private MineCommandAdapter mineCommandAdapter;
    private DynamicAdapter mDynamicAdapter;
    private List<CommandItem> mCommandsList;
    private ArrayList<String> mLists;
    /**
     * The bean is shared by the load callback, initView and every click handler. It starts from
     * the intent extra and is replaced by each successful load.
     */
    private FriendBean mFriendBean;
    private String friendId;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_material;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        mTitleBar.rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers taps before any bean is available. The full bean and its
                // friend_id go to the settings screen, and request code 1 is what onActivityResult
                // later reacts to.
                if (mFriendBean != null) {
                    Intent intent = new Intent(MaterialActivity.this, FriendSettingActivity.class);
                    intent.putExtra("mFriendBean", mFriendBean);
                    intent.putExtra("id",mFriendBean.getUser_info().getFriend_id());
                    startActivityForResult(intent, 1);
                }
            }
        });
        // The adapters must exist before onResume's initData, because initView calls setNewData on
        // them.
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume refreshes the profile every time the screen returns to the front.
        // Each time this shows the dialog and sends a new request.
        initData();
    }

    private void initRecyclerView() {
        mineCommandAdapter = new MineCommandAdapter(getActivity());
        mineCommandAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup group, BaseRecyclerAdapter.CommonHolder holder, int position) {
                Toast.makeText(getActivity(), "点击了优惠券" + position, Toast.LENGTH_SHORT).show();
            }
        });

        // Four columns are used. The normal_20dp pixel size serves as both spacing values, and the
        // span count is taken from the layout manager so the decoration matches the grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mMineCommandRv.setLayoutManager(gridLayoutManager);
        int spanCount = getResources().getDimensionPixelSize(R.dimen.normal_20dp);
        mMineCommandRv.addItemDecoration(SpacesItemDecoration.newInstance(spanCount, spanCount, gridLayoutManager.getSpanCount()));

        mMineCommandRv.setAdapter(mineCommandAdapter);


        mRecycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Disabling nested scrolling stops this horizontal list from taking part in nested
        // scrolling with its parent.
        mRecycleview.setNestedScrollingEnabled(false);
        mDynamicAdapter = new DynamicAdapter(this);
        mRecycleview.setAdapter(mDynamicAdapter);
        mDynamicAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup group, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // Any item opens the same screen for the profile's user_id, whatever the position.
                // Items appear only after initView, so mFriendBean is loaded by then.
                Intent intent = new Intent(MaterialActivity.this, DynamicActivity.class);
                intent.putExtra("id", mFriendBean.getUser_info().getUser_id());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // If the request fails, mFriendBean keeps this intent value, which may be null.
        mFriendBean = (FriendBean) getIntent().getSerializableExtra("FriendBean");
        friendId = getIntent().getStringExtra("friendId");
        showWaitingDialog("信息加载中...请稍后", false);

        NetApi.get().getFriendInfo(friendId, new Bean01Callback<AddFriendsBean>() {
            @Override
            public void onSuccess(AddFriendsBean addFriendBean) {
                dismissWaitingDialog();
                // A response without data shows an error toast and leaves the current views and
                // bean untouched.
                if (addFriendBean.data != null) {
                    mFriendBean = addFriendBean.data;
                    initView();
                } else {
                    showOneToast("数据错误");
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                dismissWaitingDialog();
                showOneToast(message);
            }
        });
    }

    private void initView() {
        // The avatar is circle-cropped and cached on disk with DiskCacheStrategy.ALL, while the
        // background loads with default options.
        Glide.with(this)
                .load(mFriendBean.getUser_info().getHead_img())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleCrop())).into(mMineTouxiangCiv);
        Glide.with(this).load(mFriendBean.getUser_info().getUser_background_img()).into(mMineBackgroundIv);
        mMineNameTv.setText(mFriendBean.getUser_info().getNickname());
        // Only the value "1" shows the male icon; any other value shows the female icon. getSex()
        // must be non-null for equals to be called.
        if (mFriendBean.getUser_info().getSex().equals("1")) {
            mMineSexIv.setImageResource(R.mipmap.ic_male);
        } else {
            mMineSexIv.setImageResource(R.mipmap.ic_female);
        }
        mMineAgeTv.setText(mFriendBean.getUser_info().getAge() + "岁");
        mMineCityTv.setText(mFriendBean.getUser_info().getCity_name());
        mMineBadCommandTv.setText("差评" + mFriendBean.getUser_info().getComment_num());
        mMineIdNumTv.setText(mFriendBean.getUser_info().getUser_id());

        // Both lists are replaced wholesale on every load, so repeated resumes do not append
        // duplicates.
        mineCommandAdapter.setNewData(mFriendBean.getComment());
        mDynamicAdapter.setNewData(mFriendBean.getDynamic());

        //0表示还没有添加好友
        if (mFriendBean.getUser_info().getFriends_state().equals("0")) {
            mTitleBar.rightImage.setVisibility(View.GONE);
            mFasongXiaoxi.setVisibility(View.GONE);
            mAddFriends.setVisibility(View.VISIBLE);
            mSendFriends.setVisibility(View.GONE);
        } else if (mFriendBean.getUser_info().getFriends_state().equals("2")) {
            mTitleBar.rightImage.setVisibility(View.GONE);
            mFasongXiaoxi.setVisibility(View.GONE);
            mAddFriends.setVisibility(View.GONE);
            mSendFriends.setVisibility(View.VISIBLE);
        } else {
            mTitleBar.rightImage.setVisibility(View.VISIBLE);
            mFasongXiaoxi.setVisibility(View.VISIBLE);
            mAddFriends.setVisibility(View.GONE);
            mSendFriends.setVisibility(View.GONE);
        }
    }


    @OnClick({ R.id.material_ll, R.id.add_friends, R.id.fasong_xiaoxi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.material_ll:
                // Only this case guards against a null bean.
                if (mFriendBean != null) {
                    Intent intent = new Intent(MaterialActivity.this, DynamicActivity.class);
                    intent.putExtra("id", mFriendBean.getUser_info().getUser_id());
                    startActivity(intent);
                }
                break;
            case R.id.add_friends:
                // The add button is made visible only by initView, so the bean is loaded when it
                // can be tapped. A successful request closes the screen.
                showWaitingDialog("申请中", false);
                NetApi.get().addFriends(mFriendBean.getUser_info().getUser_id(), new Bean01Callback<SimpleBean>() {
                    @Override
                    public void onSuccess(SimpleBean simpleBean) {
                        dismissWaitingDialog();
                        showOneToast("申请成功");
                        finish();
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        dismissWaitingDialog();
                        showOneToast(message);
                    }
                });
                break;
            case R.id.fasong_xiaoxi:
                Intent intent = new Intent(this, ChatActivity.class);
                // The chat is keyed by the user's hx_name, and the nickname and avatar are passed
                // along for display.
                intent.putExtra("userId", mFriendBean.getUser_info().getHx_name());
                intent.putExtra("username", mFriendBean.getUser_info().getNickname());
                intent.putExtra("userAvatar",mFriendBean.getUser_info().getHead_img());
                startActivity(intent);
                break;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked. Request code 1 is the only request started here, so
        // RESULT_OK from the settings screen closes this profile.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
