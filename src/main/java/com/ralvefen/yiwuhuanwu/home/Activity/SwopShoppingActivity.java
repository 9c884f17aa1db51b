/*
 * Shows one exchange item's detail, fetched by the "goodsId" intent extra, and offers back,
 * collect, share and contact actions. The response is kept in data. initView uses it to fill the
 * owner's name, avatar and gender, plus the price, title, text and image list. The click handler
 * reads data to open the poster's profile, to start a chat when friends_state is "1" (the profile
 * otherwise), to send a collect request or to open a share board. onActivityResult forwards
 * results to the Umeng share SDK so its listener is told the outcome.
 */
package com.ralvefen.yiwuhuanwu.home.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;
import com.ralvefen.yiwuhuanwu.chat.activity.ChatActivity;
import com.ralvefen.yiwuhuanwu.helper.UserHelper;
import com.ralvefen.yiwuhuanwu.home.adapter.SwopShoppingAdapter;
import com.ralvefen.yiwuhuanwu.home.bean.BaseBean;
import com.ralvefen.yiwuhuanwu.home.bean.GoodsDetailBean;
import com.ralvefen.yiwuhuanwu.net.NetApi;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

/**
 * 易物购物界面
 */

public class SwopShoppingActivity extends BaseActivity {

    @BindView(R.id.swop_img1)
    ImageView mSwopImg1;
    @BindView(R.id.fasong_xiaoxi)
    TextView mTvSendMsg;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.swop_tv1)
    TextView mSwopTv1;
    @BindView(R.id.swop_img2)
    ImageView mSwopImg2;
    @BindView(R.id.swop_img3)
    ImageView mSwopImg3;
    @BindView(R.id.swop_img4)
    ImageView mSwopImg4;
    @BindView(R.id.swop_img5)
    ImageView mSwopImg5;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    /**
     * Made in initView for each response, so it is null before the detail arrives.
     */
    private SwopShoppingAdapter mSwopShoppingAdapter;
    @BindView(R.id.swop_tv2)
    TextView mSwopTv2;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_swop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are filled only after the goods detail arrives. data stays null until then,
        // and the click handlers that read it do nothing.
        goodsDetail();
    }

    /**
     * Set only by a successful detail response; every action except back reads it.
     */
    private GoodsDetailBean.GoodsDetail data;

    private void goodsDetail() {
        // getExtras() is read without a check, so starting this screen needs a Bundle holding
        // "goodsId".
        String goodsId = getIntent().getExtras().getString("goodsId");
        NetApi.get().goodsDetail(goodsId, new Bean01Callback<GoodsDetailBean>() {
            @Override
            public void onSuccess(GoodsDetailBean goodsDetailBean) {
                data = goodsDetailBean.data;
                initView();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // On failure data stays null and the views stay empty, leaving only back usable.
                showOneToast(message);
            }
        });
    }

    @SuppressLint("StringFormatInvalid")
    private void initView() {
        // A reply that comes after the screen closed fills nothing.
        if (isDestroyed()) {
            return;
        }
        mSwopTv1.setText(data.nickname);

        // For example, a price of "25" shows as "¥ 25".
        mSwopTv2.setText("¥ " + data.price);
        // Only is_collect "0" (case ignored) picks ic_collect03; any other value picks ic_collect.
        mSwopImg2.setImageResource(data.is_collect.equalsIgnoreCase("0") ? R.mipmap.ic_collect03 : R.mipmap.ic_collect);
        // Any sex value other than "1" shows the female icon.
        mSwopImg5.setImageResource(data.sex.equalsIgnoreCase("1")?R.mipmap.ic_male:R.mipmap.ic_female);
        // The avatar is cropped to a circle and cached on disk in both its source and transformed
        // forms.
        Glide.with(this).load(data.head_img)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleCrop()))//转换
                .into(mSwopImg4);
        mTvTitle.setText(data.title);
        mTvContent.setText(data.content);
        mSwopShoppingAdapter = new SwopShoppingAdapter(this);
        mRecycleview.setNestedScrollingEnabled(false);
        mRecycleview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // One row per entry of data.img, in a vertical list.
        mSwopShoppingAdapter.setNewData(data.img);
        mRecycleview.setAdapter(mSwopShoppingAdapter);
        // The poster's own items hide the message button; the ll_msg profile entry stays active.
        if (data.user_id.equals(UserHelper.get().getId())) {
            mTvSendMsg.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.swop_img1, R.id.swop_img2, R.id.swop_img3, R.id.fasong_xiaoxi,R.id.ll_msg})
    public void onViewClicked(View view) {
        // Until the goods detail has arrived, only the back button works.
        if (data == null && view.getId() != R.id.swop_img1) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_msg:
                Intent intents = new Intent(getActivity(), MaterialActivity.class);
                intents.putExtra("friendId", data.user_id);
                // The same user id goes under both "friendId" and "id".
                intents.putExtra("id", data.user_id);
                startActivity(intents);
                break;
            case R.id.swop_img1:
                finish();
                break;
            case R.id.swop_img2:
                addCollect();
                break;
            case R.id.swop_img3:
                toShare();
                break;
            case R.id.fasong_xiaoxi://聊天
                // friends_state "1" opens a chat directly with the poster's chat account name; any
                // other value opens the poster's profile instead.
                if (data.friends_state.equals("1")) {
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("userId", data.hx_name);
                    intent.putExtra("username", data.nickname);
                    intent.putExtra("userAvatar", data.head_img);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(this, MaterialActivity.class);
                    intent.putExtra("friendId", data.user_id);
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * 收藏商品
     */
    private void addCollect() {
        // Sends the item's id and its owner's id; whatever msg the reply carries is shown as is.
        NetApi.get().addCollect("1", data.id, data.user_id, new Bean01Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showOneToast(baseBean.msg);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
            }
        });
    }

    //分享
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // true lets the user cancel the dialog while the share runs.
            showWaitingDialog("分享中,请稍后...", true);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            dismissWaitingDialog();
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dismissWaitingDialog();
            Toast.makeText(getActivity(), "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Cancelling only closes the dialog, with no message.
            dismissWaitingDialog();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from the share target app back to the Umeng SDK, which then reports the
        // outcome to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void toShare(){

        // The link is the item's url. The description reuses the content text already on screen,
        // so it matches data.content.
        UMWeb web = new UMWeb(data.url);
        web.setTitle("我发布了一个好东西，有兴趣过来看看，不是卖哦");
        web.setThumb(new UMImage(getActivity(), R.mipmap.logo));  //缩略图
        web.setDescription(mTvContent.getText().toString());
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        // The board lists only the two WEIXIN targets, with no background shape behind their
        // icons.
        new ShareAction(getActivity()).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .open(config);
    }
}
