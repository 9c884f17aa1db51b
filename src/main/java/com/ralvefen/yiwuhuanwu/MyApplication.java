package com.ralvefen.yiwuhuanwu;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import cn.ralvefen.commonlibrary.okgo.OkGoWrapper;
import cn.ralvefen.commonlibrary.utils.PrefUtil;

import com.hyphenate.EMContactListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.ralvefen.yiwuhuanwu.eventbus.NewAuctionEvent;
import com.ralvefen.yiwuhuanwu.eventbus.NewFriendEvent;
import com.ralvefen.yiwuhuanwu.eventbus.RefreshFriendEvent;
import com.ralvefen.yiwuhuanwu.helper.LoginHelper;
import com.ralvefen.yiwuhuanwu.helper.UserHelper;
import com.ralvefen.yiwuhuanwu.home.bean.NewEXchangeEvent;

/**
 * The application: sets up what the app uses before any screen starts.
 */
public class MyApplication extends Application {
    private static MyApplication sInstance;
    private static Handler sUiHandler;

    public static MyApplication instance() {
        return sInstance;
    }

    public static Handler getUiHandler() {
        return sUiHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        sUiHandler = new Handler(Looper.getMainLooper());
        PrefUtil.init(this);
        // A reply that says the token is no longer valid sends the user back to the login screen,
        // once: goLoginAgain clears the token, so replies that follow it change nothing.
        OkGoWrapper.instance().setOnTokenInvalidListener(new OkGoWrapper.OnTokenInvalidListener() {
            @Override
            public void onTokenInvalid(String message) {
                if (!TextUtils.isEmpty(UserHelper.get().getToken())) {
                    LoginHelper.goLoginAgain(message);
                }
            }
        });
        EMClient.getInstance().init(this, new EMOptions());
        listenToChat();
    }

    /**
     * The chat server's news for the badges: a friend request, a new contact, the "action1"
     * command that a friend sends on publishing a share, and the server's exchange match, a message
     * that names the owner's goods: the goods is flagged under its id and the number of flagged
     * goods kept under "new_EXchange", which the mine tab and the goods list show.
     */
    private void listenToChat() {
        EMClient.getInstance().contactManager().setContactListener(new EMContactListener() {
            @Override
            public void onContactAdded(String username) {
                EventBus.getDefault().post(new RefreshFriendEvent());
            }

            @Override
            public void onContactInvited(String username, String reason) {
                int newFriend = PrefUtil.getDefault().getInt("new_friend", 0) + 1;
                PrefUtil.getDefault().saveInt("new_friend", newFriend);
                EventBus.getDefault().post(new NewFriendEvent(newFriend));
            }
        });
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {
                    String goodsId = message.getStringAttribute("goods_id", "");
                    if (!TextUtils.isEmpty(goodsId)) {
                        if (TextUtils.isEmpty(PrefUtil.getDefault().getString(goodsId, ""))) {
                            String flagged = PrefUtil.getDefault().getString("new_EXchange", "");
                            int count = TextUtils.isEmpty(flagged) ? 1 : Integer.parseInt(flagged) + 1;
                            PrefUtil.getDefault().saveString("new_EXchange", String.valueOf(count));
                            PrefUtil.getDefault().saveString(goodsId, "1");
                        }
                        EventBus.getDefault().post(new NewEXchangeEvent());
                    }
                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {
                    if ("action1".equals(((EMCmdMessageBody) message.getBody()).action())) {
                        int newAuction = PrefUtil.getDefault().getInt("new_auction", 0) + 1;
                        PrefUtil.getDefault().saveInt("new_auction", newAuction);
                        EventBus.getDefault().post(new NewAuctionEvent(newAuction));
                    }
                }
            }
        });
    }
}
