/*
 * Shows one shared item, identified by the "shareId" intent extra, and lets the user collect it,
 * open the owner's page or join it. onCreate builds the two lists and then initData starts three
 * requests: details, participation records and share content. Each successful details reply stores
 * mDetailBean and runs initView, which fills the header and picks the section for the status.
 * Joining goes isCoupon → showMyDialog → immediatelyParticipation, which reloads everything
 * through initData. onResume fetches the start and end times and arms one of the two countdowns,
 * and onPause stops both.
 */
package com.ralvefen.yiwuhuanwu.home.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.utils.rv_tool.VerticalSpace;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.home.adapter.DetailDialogAdapter;
import com.ralvefen.yiwuhuanwu.home.adapter.DetailsRecordRvAdapter;
import com.ralvefen.yiwuhuanwu.home.adapter.JoinRecordAdapter;
import com.ralvefen.yiwuhuanwu.home.bean.BaseBean;
import com.ralvefen.yiwuhuanwu.home.bean.DetailBean;
import com.ralvefen.yiwuhuanwu.home.bean.JoinRecordBean;
import com.ralvefen.yiwuhuanwu.home.bean.ShareDetailsBean;
import com.ralvefen.yiwuhuanwu.home.bean.isCouponBean;
import com.ralvefen.yiwuhuanwu.mine.bean.StartEndTimeBean;
import com.ralvefen.yiwuhuanwu.mine.weight.TimerTextView;
import com.ralvefen.yiwuhuanwu.net.NetApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout comes from getLayoutID; every bound field below is a view in that layout, used
 * directly by the methods without null checks.
 */
public class DetailActivity extends BaseActivity {
    @BindView(R.id.issue_back_iv)
    ImageView mIssueBackIv;
    @BindView(R.id.datail_shoucan_img)
    ImageView mDatailShoucanImg;
    @BindView(R.id.datail_img)
    ImageView mDatailImg;
    @BindView(R.id.detail_title_tv)
    TextView mDetailTitleTv;
    @BindView(R.id.home_ll1)
    LinearLayout mHomeLl1;
    @BindView(R.id.detail_join_record_tv)
    TextView mDetailJoinRecordTv;
    @BindView(R.id.home_ll2)
    LinearLayout mHomeLl2;
    @BindView(R.id.detail_activity_detail_tv)
    TextView mDetailActivityDetailTv;
    @BindView(R.id.detail_activity_detail_line)
    View mDetailActivityDetailLine;
    @BindView(R.id.detail_activity_detail_wb)
    LinearLayout mDetailActivityDetailWb;
    @BindView(R.id.detail_join_record_line)
    View mDetailJoinRecordLine;
    @BindView(R.id.detail_join_record_rv)
    RecyclerView mDetailJoinRecordRv;
    @BindView(R.id.ll_detail_join)
    LinearLayout mLlDetailJoin;
    @BindView(R.id.detail_join_tv)
    TextView mDetailJoinTv;
    @BindView(R.id.rl_detail_join)
    RelativeLayout mRlDetailJoin;
    @BindView(R.id.detail_countdown_ll)
    LinearLayout mDetailCountdownLl;
    @BindView(R.id.time_tv_description)
    TextView mTimeTvDescription;
    @BindView(R.id.time_tv_02)
    TimerTextView mTimeTv02;
    @BindView(R.id.time_tv_03)
    TimerTextView mTimeTv03;
    @BindView(R.id.profile_image)
    ImageView mProfileImage;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.tv_mailing_method)
    TextView mTvMailingMethod;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.participant_num)
    TextView mParticipantNum;
    @BindView(R.id.detail_luck_num_touxiang_tv)
    ImageView mDetailLuckNumTouxiangTv;
    @BindView(R.id.detail_luck_num_name_tv)
    TextView mDetailLuckNumNameTv;
    @BindView(R.id.detail_luck_num_num_tv)
    TextView mDetailLuckNumNumTv;
    @BindView(R.id.detail_luck_num_ll)
    LinearLayout mDetailLuckNumLl;
    @BindView(R.id.detail_details_record_rv)
    RecyclerView mDetailDetailsRecordRv;
    @BindView(R.id.chaping_tv)
    TextView mChapingTv;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.sex_img)
    ImageView mSexImg;
    @BindView(R.id.my_number)
    TextView mMyNumber;
    /**
     * Key sent with every request in this class; it is read once in onCreate and is null if the
     * extra was not supplied.
     */
    private String shareId;
    private DetailsRecordRvAdapter mDetailsImageAdapter;
    private JoinRecordAdapter joinRecordAdapter;
    /**
     * Stays null until a details reply succeeds and is replaced by each later reply; addCollect
     * also changes its is_collect locally.
     */
    private DetailBean.Detail mDetailBean;
    /**
     * Coupon text last picked in the coupon dialog and sent as the coupon id. It is never reset,
     * so confirming a later dialog without tapping an item reuses the earlier pick.
     */
    String selectStr = "";
    /**
     * Holds 1 when coupons came back, 2 when the list was empty and -1 when the request failed
     * (also the start value); showMyDialog reads it.
     */
    private int isEnough = -1;
    /**
     * Never changed in this class, so the participationList callback always replaces the whole
     * list.
     */
    private int page = 1;
    /**
     * One list reused across dialogs: cleared and refilled on each coupon reply, then handed to
     * the dialog adapter.
     */
    private List<isCouponBean.isCoupon> mListBeans = new ArrayList<>();
    /**
     * Defaults to 0 when the extra is absent; only the value 1 changes anything, in initView.
     */
    int type;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //商品id
        shareId = getIntent().getStringExtra("shareId");
        //type 0 不是我的中奖活动 1是我的中奖活动 是为了控制我的邮箱是否显示
        type = getIntent().getIntExtra("type",0);

        // The adapters must exist before initData(), because its callbacks call setNewData on
        // joinRecordAdapter and mDetailsImageAdapter.
        initRecycler();
        initData();
        // Routes through onViewClicked into initSet, so the join-record tab is highlighted and its
        // list shown when the screen opens.
        mHomeLl1.performClick();

    }

    /**
     * Can run several times, once per successful details reply. Views it makes visible are never
     * hidden again, and status, is_collect and sex must be non-null because methods are called on
     * them.
     */
    private void initView() {
        // A reply that comes after the screen closed fills nothing.
        if (isDestroyed()) {
            return;
        }
        if (type == 1){
            //隐藏掉参与按钮和我的邮箱
            mMyNumber.setVisibility(View.GONE);
            mDetailJoinTv.setVisibility(View.GONE);
        }
        // Glide.with on a destroyed activity throws, which the isDestroyed check above avoids; the
        // loads are tied to this activity's lifecycle.
        Glide.with(this).load(mDetailBean.img).into(mDatailImg);
        // Both avatars are cropped to a circle and cached with DiskCacheStrategy.ALL.
        Glide.with(this).load(mDetailBean.head_img).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleCrop())).into(mProfileImage);
        Glide.with(this).load(mDetailBean.winning_user_head_img).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleCrop())).into(mDetailLuckNumTouxiangTv);
        mDetailTitleTv.setText(mDetailBean.title);
        mParticipantNum.setText("已参与 " + mDetailBean.participant_num);
        mTvMailingMethod.setText("快递:" + mDetailBean.mailing_method);
        mUserName.setText(mDetailBean.nickname);
        // Status "0" gives the not-started label, "1" the running label, and any other value, such
        // as "2", the revealed label.
        mTvStatus.setText(mDetailBean.status.equalsIgnoreCase("0") ? "未开始" : mDetailBean.status.equalsIgnoreCase("1") ? "进行中" : "已揭晓");
        mDetailLuckNumNumTv.setText(mDetailBean.winning_code);
        // is_collect "0" shows the empty collect icon; any other value shows the filled one.
        mDatailShoucanImg.setImageResource(mDetailBean.is_collect.equalsIgnoreCase("0") ? R.mipmap.ic_colltect : R.mipmap.ic_colltect02);
        // Only "1" selects the male icon; "0", "2" or any other value shows the female icon.
        if (mDetailBean.sex.equalsIgnoreCase("1")) {
            mSexImg.setImageResource(R.mipmap.ic_male);
        } else {
            mSexImg.setImageResource(R.mipmap.ic_female);
        }
        // The negative-comment count is formatted into the chaping1 string resource.
        mChapingTv.setText(getString(R.string.chaping1,mDetailBean.negative_comment_num));
        // The timeout listeners set here can be replaced by the ones set in onResume, which do the
        // same: the not-started countdown closes the screen, the running one reloads the details.
        switch (mDetailBean.status) {
            case "0"://未开始
                mLlDetailJoin.setVisibility(View.VISIBLE);
                mTimeTv03.setDownTimeListener(new TimerTextView.DownTimeListener() {
                    @Override
                    public void timeover() {
                        finish();
                    }
                });
                break;
            case "1"://进行中
                mDetailCountdownLl.setVisibility(View.VISIBLE);
                mRlDetailJoin.setVisibility(View.VISIBLE);
                mTimeTv02.setDownTimeListener(new TimerTextView.DownTimeListener() {
                    @Override
                    public void timeover() {
                        //倒计时结束
                        participantDetails();
                    }
                });
                break;
            case "2"://已揭晓
                mDetailLuckNumLl.setVisibility(View.VISIBLE);
                mDetailLuckNumNameTv.setText(mDetailBean.winning_user_nickname);
                break;
        }
    }

    /**
     * Starts three independent requests whose replies can arrive in any order. A failed detail
     * request shows its message; the other failures are silently ignored, so the views keep their
     * previous content.
     */
    private void initData() {
        //获取商品详情
        NetApi.get().participantDetails(shareId, new Bean01Callback<DetailBean>() {
            @Override
            public void onSuccess(DetailBean detailBean) {
                mDetailBean = detailBean.data;
                initView();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
            }
        });

        //获取参与记录
        NetApi.get().participantList(shareId, page, new Bean01Callback<JoinRecordBean>() {
            @Override
            public void onSuccess(JoinRecordBean joinRecordBean) {
                // With page fixed at 1 this always swaps in the new records, so a reload after
                // joining replaces rather than appends.
                if (page == 1) {
                    joinRecordAdapter.setNewData(joinRecordBean.data);
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
            }
        });
        //获取分享详情
        NetApi.get().participantShareDetails(shareId, new Bean01Callback<ShareDetailsBean>() {
            @Override
            public void onSuccess(ShareDetailsBean shareDetailsBean) {
                // Fills the content text and the image list of the detail tab; a reply before any
                // tab is picked still lands because the adapter already exists.
                mTvContent.setText(shareDetailsBean.data.content);
                mDetailsImageAdapter.setNewData(shareDetailsBean.data.img);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
            }
        });
    }

    /**
     * Each tap sends a new request, and each reply opens its own dialog, so two quick taps can
     * show two dialogs.
     */
    private void isCoupon() {
        NetApi.get().isCoupon(shareId, new Bean01Callback<isCouponBean>() {
            @Override
            public void onSuccess(isCouponBean couponBean) {
                mListBeans.clear();
                mListBeans.addAll(couponBean.data);
                // For example, three coupons give isEnough 1 and the coupon layout; an empty list
                // gives 2 and the no-coupon layout with its confirm button.
                isEnough = couponBean.data.size() > 0 ? 1 : 2;
                showMyDialog();

            }

            @Override
            public void onFailure(String message, Throwable tr) {
                //失败的时候isEnough<0
                isEnough = -1;
                showMyDialog();
            }
        });
    }

    /**
     * 获取商品详情
     */
    private void participantDetails() {
        // Same request as the first one in initData but with failures ignored; the running
        // countdown calls it on expiry so initView can switch to the revealed section.
        NetApi.get().participantDetails(shareId, new Bean01Callback<DetailBean>() {
            @Override
            public void onSuccess(DetailBean detailBean) {
                mDetailBean = detailBean.data;
                initView();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
            }
        });
    }

    /**
     * 初始化
     *
     * @param lineView
     * @param textView
     * @param listView
     */
    private void initSet(View lineView, TextView textView, View listView) {
        // Both tabs are first greyed and hidden, then the passed line, title and list are shown
        // and darkened, so exactly one tab is active afterwards.
        mDetailJoinRecordTv.setTextColor(getResources().getColor(R.color.f9999));
        mDetailActivityDetailTv.setTextColor(getResources().getColor(R.color.f9999));
        mDetailActivityDetailLine.setVisibility(View.GONE);
        mDetailJoinRecordLine.setVisibility(View.GONE);
        mDetailActivityDetailWb.setVisibility(View.GONE);
        mDetailJoinRecordRv.setVisibility(View.GONE);//参与记录
        //赋值
        lineView.setVisibility(View.VISIBLE);
        textView.setTextColor(getResources().getColor(R.color.f3333));
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * mDetailBean, fed by the details reply, drives the collect and owner-page branches; the back,
     * tab, join and my_number branches work before it arrives.
     */
    @OnClick({R.id.issue_back_iv, R.id.datail_shoucan_img, R.id.home_ll1, R.id.home_ll2, R.id.detail_join_tv,R.id.ll_user,R.id.my_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.issue_back_iv:
                finish();
                break;
            case R.id.datail_shoucan_img://收藏
                // mDetailBean is null until the detail request succeeds, so this and ll_user
                // do nothing before that reply has arrived.
                if (mDetailBean == null) {
                    break;
                }
                // Only "0" starts a request; after addCollect succeeds the local flag is "1", so
                // later taps just show the toast.
                if (mDetailBean.is_collect.equalsIgnoreCase("0")) {
                    addCollect();
                } else {
                    showToast("已收藏过了...");
                }
                break;
            case R.id.home_ll1:
                initSet(mDetailJoinRecordLine, mDetailJoinRecordTv, mDetailJoinRecordRv);
                break;
            case R.id.home_ll2:
                initSet(mDetailActivityDetailLine, mDetailActivityDetailTv, mDetailActivityDetailWb);
                break;
            case R.id.detail_join_tv:
                //真图参与
                isCoupon();
                break;
            case R.id.ll_user:
                //商家主页
                if (mDetailBean == null) {
                    break;
                }
                // The owner's user_id is sent under both the "friendId" and "id" extras.
                Intent intent = new Intent(getActivity(), MaterialActivity.class);
                intent.putExtra("friendId",mDetailBean.user_id);
                intent.putExtra("id",mDetailBean.user_id);
                startActivity(intent);
                break;
            case R.id.my_number:
                //我的邮箱 shareId
                startActivity(new Intent(this, MyNumberActivity.class).putExtra("shareId",shareId));
                break;
        }
    }

    /**
     * Called only from the collect branch after its null check, so mDetailBean.user_id is
     * available; "2" is sent as the first argument as it stands.
     */
    private void addCollect() {
        //addcollect
        NetApi.get().addCollect("2", shareId, mDetailBean.user_id, new Bean01Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showToast(baseBean.msg);
                mDatailShoucanImg.setImageResource(R.mipmap.ic_colltect02);
                // Keeping the local flag in step with the icon stops a second request on the next
                // tap; the next details reply overwrites it with the server value.
                mDetailBean.is_collect = "1";
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
            }
        });
    }

    /**
     * Picks the coupon layout only when isEnough is 1; 2 and -1 both take the no-coupon branch. In
     * each branch the window's content is set after show(), so the inflated layout replaces the
     * builder's default one.
     */
    private void showMyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        if (isEnough == 1) {
            //显示中奖券布局
            View dialogView = inflater.inflate(R.layout.dialog_join_enough_layout, null);
            RecyclerView enoughRv = dialogView.findViewById(R.id.dialog_join_enough_rv);
            DetailDialogAdapter detailDialogAdapter = new DetailDialogAdapter(this);
            // Adds a VerticalSpace of 30 between coupon items in the dialog list.
            enoughRv.addItemDecoration(new VerticalSpace(30));
            enoughRv.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
            enoughRv.setAdapter(detailDialogAdapter);
            detailDialogAdapter.setNewData(mListBeans);
            Dialog dialog = builder.create();
            dialog.show();
            dialog.getWindow().setContentView(dialogView);

            detailDialogAdapter.setClickListener(new DetailDialogAdapter.ClickListener() {
                @Override
                public void click(String text) {
                    // Taps only record the text; nothing is sent until the confirm button is
                    // pressed.
                    selectStr = text;
                }
            });
            dialogView.findViewById(R.id.dialog_join_enough_sure_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends whatever selectStr holds, which is "" if no coupon was ever tapped.
                    immediatelyParticipation(selectStr);
                    dialog.dismiss();
                }
            });
        } else {
            //没有中奖券
            Dialog dialog = builder.create();
            View dialogView = inflater.inflate(R.layout.dialog_join_wrong_layout, null);
            TextView title = dialogView.findViewById(R.id.title_container);
            // After a failed coupon request the title is replaced and the confirm button hidden,
            // so the dialog can only be dismissed; with isEnough 2 the button stays and joins
            // without a coupon.
            if (isEnough < 0) {
                title.setText("该活动免费参与次数已使用");
                dialogView.findViewById(R.id.dialog_join_wrong_sure_tv).setVisibility(View.GONE);
            }
            dialogView.findViewById(R.id.dialog_join_wrong_sure_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The empty string is sent as the coupon id, meaning join without a coupon.
                    immediatelyParticipation("");
                    dialog.dismiss();
                }
            });
            dialog.show();
            dialog.getWindow().setContentView(dialogView);
        }
    }

    /**
     * 立即参与
     *
     * @param couponId
     */
    private void immediatelyParticipation(String couponId) {
        // On success initData reloads details, records and share content, so the participant count
        // and record list update; a failure only shows the message.
        NetApi.get().ImmediatelyParticipation(shareId, couponId, new Bean01Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showOneToast(baseBean.msg);
                initData();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
            }
        });
    }

    /**
     * 初始化参与记录
     */
    private void initRecycler() {
        // Both adapters get empty lists before any request starts, so every later setNewData from
        // a reply has an adapter to fill.
        mDetailJoinRecordRv.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
        joinRecordAdapter = new JoinRecordAdapter(this);
        joinRecordAdapter.setNewData(new ArrayList<>());
        mDetailJoinRecordRv.setAdapter(joinRecordAdapter);

        mDetailsImageAdapter = new DetailsRecordRvAdapter(this);
        mDetailDetailsRecordRv.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
        mDetailsImageAdapter.setNewData(new ArrayList<>());

        mDetailDetailsRecordRv.setAdapter(mDetailsImageAdapter);
    }


    @Override
    protected void onPause() {
        // Both timers stop on pause; onResume does not restart them but fetches fresh times from
        // the server.
        mTimeTv02.stopRun();
        mTimeTv03.stopRun();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first. A start_time above 0 wins and arms the
        // not-started countdown; otherwise an end_time above 0 arms the running one, and when both
        // are 0 no timer starts.
        NetApi.get().share_end_time(shareId, new Bean01Callback<StartEndTimeBean>() {
            @Override
            public void onSuccess(StartEndTimeBean timeBean) {
                if (timeBean.getData().getStart_time() > 0) {
                    // Both times are multiplied by 1000 before setTimes; for example start_time 0
                    // and end_time 90 give mTimeTv02.setTimes(90000).
                    mTimeTv03.setTimes(timeBean.getData().getStart_time() * 1000);
                    mTimeTv03.setDownTimeListener(new TimerTextView.DownTimeListener() {
                        @Override
                        public void timeover() {
                            finish();
                        }
                    });
                } else if (timeBean.getData().getEnd_time() > 0) {
                    mTimeTv02.setTimes(timeBean.getData().getEnd_time() * 1000);
                    mTimeTv02.setDownTimeListener(new TimerTextView.DownTimeListener() {
                        @Override
                        public void timeover() {
                            //倒计时结束
                            participantDetails();
                        }
                    });
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
            }
        });
    }
}
