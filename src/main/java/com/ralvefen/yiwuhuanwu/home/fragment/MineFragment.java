/*
 * Profile page that loads the current user's info through `NetApi.getInfo` each time it resumes.
 * The response fills the name, sex icon, age, city, bad-review count and id, loads the avatar and
 * background with Glide, and fills a four-column grid of comments. A "new exchange" badge is shown
 * when the preference "new_EXchange" is non-empty; that check runs on resume and whenever the page
 * becomes visible, and a `NewEXchangeEvent` received through EventBus on the main thread also
 * shows it. The click handler routes each row to its screen: the publish row opens a two-button
 * dialog, and the edit icon passes along the last fetched data. `initRecycler` runs in
 * `onViewCreated` before any fetch, because the fetch's success handler uses the adapter it
 * creates.
 */
package com.ralvefen.yiwuhuanwu.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.base.BaseCommonFragment;
import cn.ralvefen.commonlibrary.utils.PrefUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.SpacesItemDecoration;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ralvefen.yiwuhuanwu.Constant;
import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.home.Activity.JoinActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.MyCollectionActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.SettingActivity;
import com.ralvefen.yiwuhuanwu.home.bean.NewEXchangeEvent;
import com.ralvefen.yiwuhuanwu.home.bean.UserInfoBean;
import com.ralvefen.yiwuhuanwu.home.view.PicBottenDialog;
import com.ralvefen.yiwuhuanwu.mine.activity.InformationActivity;
import com.ralvefen.yiwuhuanwu.mine.activity.IssueActivity;
import com.ralvefen.yiwuhuanwu.mine.activity.IssueShareActivity;
import com.ralvefen.yiwuhuanwu.mine.activity.MyStampsActivity;
import com.ralvefen.yiwuhuanwu.mine.activity.UndercarriageActivity;
import com.ralvefen.yiwuhuanwu.mine.adapter.CommandAdapter;
import com.ralvefen.yiwuhuanwu.net.NetApi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseCommonFragment {


    @BindView(R.id.new_auction)
    TextView mNewAuction;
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
    @BindView(R.id.mine_id_num_tv)
    TextView mMineIdNumTv;
    @BindView(R.id.mine_touxiang_civ)
    ImageView mMineTouxiangCiv;
    @BindView(R.id.mine_background_iv)
    ImageView mMineBackgroundIv;
    @BindView(R.id.mine_edit_iv)
    ImageView mMineEditIv;
    @BindView(R.id.mine_command_rv)
    RecyclerView mMineCommandRv;
    @BindView(R.id.mine_my_stamps_tv)
    TextView mMineMyStampsTv;
    @BindView(R.id.mine_my_stamps_ll)
    LinearLayout mMineMyStampsLl;
    @BindView(R.id.mine_my_issue_ll)
    LinearLayout mMineMyIssueLl;
    @BindView(R.id.mine_my_partake_ll)
    LinearLayout mMineMyPartakeLl;
    @BindView(R.id.mine_undercarriage_ll)
    LinearLayout mMineUndercarriageLl;
    @BindView(R.id.mine_setting_ll)
    LinearLayout mMineSettingLl;
    @BindView(R.id.mine_issue_ll)
    LinearLayout mMineIssueLl;
    @BindView(R.id.mine_collect_ll)
    LinearLayout mMineCollectLl;
    Unbinder unbinder;
    /**
     * Created in `initRecycler`; `initData`'s success handler calls `setNewData` on it.
     */
    private CommandAdapter mMineCommandAdapter;

    /**
     * Comment rows shown in the grid; the success handler clears and refills this same instance.
     */
    List<UserInfoBean.DataBean.CommentBean> commandsList = new ArrayList<>();
    private boolean isMan = false;
    /**
     * The latest user data from `getInfo`; it stays null until the first successful fetch and is
     * handed to the edit screen as the "data" extra.
     */
    private UserInfoBean.DataBean mData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecycler();
        // Paired with the unregister in `onDestroyView`, so the subscription lasts only as long as
        // the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The default "" means a missing key hides the badge the same way an empty value does; any
        // non-empty value shows it.
        String newExchange = PrefUtil.getDefault().getString("new_EXchange", "");
        if (TextUtils.isEmpty(newExchange)) {
            mNewAuction.setVisibility(View.GONE);
        } else {
            mNewAuction.setVisibility(View.VISIBLE);
        }
        // Fetching again on every resume means changes made in other screens appear when the user
        // comes back here.
        initData();
    }

    /**
     * 判断即将显示还是隐藏
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This repeats the badge check from `onResume`, so the badge is also refreshed when the
        // page becomes visible without being resumed. Before the view is bound, `onResume` does it.
        if (isVisibleToUser && mNewAuction != null) {
            String newExchange = PrefUtil.getDefault().getString("new_EXchange", "");
            if (TextUtils.isEmpty(newExchange)) {
                mNewAuction.setVisibility(View.GONE);
            } else {
                mNewAuction.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initData() {
        NetApi.get().getInfo(new Bean01Callback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                // Copies the avatar URL into the shared `Constant.USER_HEAD` field, where other
                // code can read it.
                Constant.USER_HEAD=userInfoBean.data.head_img;
                // Replacing the contents of the existing list keeps the instance the adapter was
                // given.
                commandsList.clear();
                commandsList.addAll(userInfoBean.data.comment);
                mMineCommandAdapter.setNewData(commandsList);

                mData = userInfoBean.data;
                // `mData` is stored before the views are filled, so the edit click sends the same
                // data that is on screen.
                initView(mData);
            }

            // A failed fetch leaves whatever was shown before.
            @Override
            public void onFailure(String message, Throwable tr) {

            }
        });
    }

    private void initView(UserInfoBean.DataBean data) {
        mMineNameTv.setText(data.nickname);
        //判断性别
        if (TextUtils.equals("1", data.sex)) {
            mMineSexIv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_male));

        } else {

            mMineSexIv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_female));
        }
        mMineAgeTv.setText(data.age);
        mMineCityTv.setText(data.name);
        // An empty count is shown as zero, so "" gives "差评:0", while "3" gives "差评:3".
        if (data.num.equals("")) {
            mMineBadCommandTv.setText("差评:0");
        } else {
            mMineBadCommandTv.setText("差评:" + data.num);
        }
        mMineIdNumTv.setText(data.user_id);
        //用户的头像
        Glide.with(this).load(data.head_img).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CircleCrop())).into(mMineTouxiangCiv);
        //我的背景图
        Glide.with(this).applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_default_image).diskCacheStrategy(DiskCacheStrategy.ALL)).load(data.user_background_img).into(mMineBackgroundIv);
    }

    private void initRecycler() {
        mMineCommandAdapter = new CommandAdapter(getActivity());

        // Four columns; the decoration below reads this span count back from the manager.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);//四列

        mMineCommandRv.setLayoutManager(gridLayoutManager);
        // The same `normal_20dp` pixel value is passed as both spacing arguments, together with
        // the span count of 4.
        int hSpace = getResources().getDimensionPixelSize(R.dimen.normal_20dp);
        mMineCommandRv.addItemDecoration(SpacesItemDecoration.newInstance(hSpace, hSpace, gridLayoutManager.getSpanCount()));
        mMineCommandRv.setAdapter(mMineCommandAdapter);

    }

    /**
     * Nine ids are bound, but `mine_touxiang_civ` has no case in the switch, so tapping the avatar
     * starts nothing.
     */
    @OnClick({R.id.mine_edit_iv, R.id.mine_touxiang_civ, R.id.mine_my_stamps_ll, R.id.mine_my_issue_ll, R.id.mine_my_partake_ll,
            R.id.mine_undercarriage_ll, R.id.mine_collect_ll, R.id.mine_setting_ll, R.id.mine_issue_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_my_issue_ll:
                // Uses the base fragment's `startActivity(Class)` helper; only the edit case
                // builds its own Intent because it needs to add an extra.
                startActivity(IssueActivity.class);
                break;

            case R.id.mine_undercarriage_ll:
                startActivity(UndercarriageActivity.class);
                break;
            case R.id.mine_issue_ll:
                /**
                 * 发布 弹出对话框 两 个按钮 第一个点击 是 发布分享 第二个是发布换物
                 */
                PicBottenDialog picBottenDialog = new PicBottenDialog(getActivity());
                // The order here matches the callbacks: the first text belongs to `firstOnClick`
                // and the second to `secondOnClick`.
                picBottenDialog.setBtnInfo("发布分享", "发布换物");

                // Both buttons open `IssueShareActivity` and differ only in the "type" extra: the
                // first sends 1 and the second sends 2. Each closes the dialog after starting the
                // screen.
                picBottenDialog.setBtnOnClickListener(new PicBottenDialog.BtnOnClickListener() {
                    @Override
                    public void firstOnClick() {
                          Intent intent=new Intent(getActivity(), IssueShareActivity.class);
                          intent.putExtra("type",1);
                          startActivity(intent);
                          picBottenDialog.dismiss();
                    }

                    @Override
                    public void secondOnClick() {
                        Intent intent=new Intent(getActivity(), IssueShareActivity.class);
                        intent.putExtra("type",2);
                        startActivity(intent);
                        picBottenDialog.dismiss();
                    }
                });
                picBottenDialog.show();
                break;
            case R.id.mine_my_stamps_ll:
                startActivity(MyStampsActivity.class);
                break;
            case R.id.mine_collect_ll:
                startActivity(MyCollectionActivity.class);
                break;
            case R.id.mine_setting_ll:
                startActivity(SettingActivity.class);
                break;
            case R.id.mine_edit_iv:
                Intent intent = new Intent(getActivity(), InformationActivity.class);
                // Sends whatever `mData` holds at the time of the click, which is null if no fetch
                // has succeeded yet.
                intent.putExtra("data", mData);
                startActivity(intent);
                break;
            case R.id.mine_my_partake_ll:
                startActivity(JoinActivity.class);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the subscription made in `onViewCreated`, so a new view registers again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到新换物通知时显示提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newExh(NewEXchangeEvent newEXchangeEvent) {
        // This handler only shows the badge; it is hidden only by the preference checks in
        // `onResume` and `setUserVisibleHint`.
        if (mNewAuction!=null){
            mNewAuction.setVisibility(View.VISIBLE);}

    }
}
