/*
 * Robolectric tests of the friends features, each run against a fresh local backend started in
 * setUp and stopped in tearDown. Setup signs up two accounts, publishes goods for the first, and
 * opens MainActivity logged in as the second. Tests that need a friendship create it on the
 * backend with TestApp.befriend before touching the screens. Several tests switch to the other
 * account with TestApp.switchUser to check what that user receives. Results are read from the UI,
 * from PrefUtil counters, and from backend and IM calls made directly.
 */
package com.ralvefen.yiwuhuanwu;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.utils.PrefUtil;

import com.hyphenate.chat.EMClient;
import com.ralvefen.yiwuhuanwu.chat.activity.ChatActivity;
import com.ralvefen.yiwuhuanwu.helper.UserHelper;
import com.ralvefen.yiwuhuanwu.home.Activity.AddFriendsActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.BlackListActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.DynamicActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.FriendSettingActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.FriendsCircleActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.LoginActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.MainActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.MaterialActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.MessageDetailActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.MyImagePreviewDelActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.NewFriendsActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.RemarkActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.ReportActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.SystemMessageActivity;
import com.ralvefen.yiwuhuanwu.mine.activity.IssueShareActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.ralvefen.yiwuhuanwu.TestApp.click;
import static com.ralvefen.yiwuhuanwu.TestApp.row;
import static com.ralvefen.yiwuhuanwu.TestApp.text;
import static com.ralvefen.yiwuhuanwu.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    private Backend backend;
    /**
     * Value returned by signUp for the first account; it is used where calls take a token and is
     * resolved to a user id with TestApp.userId.
     */
    private String friend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startServer();
        friend = TestApp.signUp(backend, "13400000001", "secret1");
        TestApp.publishGoods(backend, friend, "朋友的风筝", "39.9", "116.4");
        TestApp.signUp(backend, "13400000002", "secret1");
        main = TestApp.open(MainActivity.class, TestApp.logIn("13400000002", "secret1"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The list of the friends tab, within the tab's own view. */
    private static RecyclerView friendsList(MainActivity main) {
        // The walk climbs from the tab's add button to the child of main_content. Searching from
        // there finds the friends tab's own list, not another tab's view with the same recycleview
        // id.
        View view = main.findViewById(R.id.fragmens_add_img);
        while (((View) view.getParent()).getId() != R.id.main_content) {
            view = (View) view.getParent();
        }
        return view.findViewById(R.id.recycleview);
    }

    private String friendsOf(String token) {
        // Fetches one page of up to 100 friends as raw JSON, which is enough for these tests to
        // find a friend by text.
        return TestApp.call(backend, "Friends", "api_name", "getfriend_list", "token", token, "page", "1", "size", "100");
    }

    private MaterialActivity openFriendFromTheList() {
        click(main, R.id.main_tab_friends);
        RecyclerView friends = friendsList(main);
        TestApp.clickItem(friends, 0);
        MaterialActivity profile = TestApp.open(MaterialActivity.class, TestApp.nextStarted());
        // The profile fills asynchronously, so callers get it only once the friend's name is
        // shown.
        waitFor(() -> "用户0001".equals(text(profile.getWindow().getDecorView(), R.id.mine_name_tv)));
        return profile;
    }

    @Test
    public void friendsListWithItsBadges() {
        TestApp.befriend(backend, UserHelper.get().getToken(), friend);
        // A stored new_friend count of 2 makes the new-friends badge visible when the tab opens.
        PrefUtil.getDefault().saveInt("new_friend", 2);
        click(main, R.id.main_tab_friends);
        RecyclerView friends = friendsList(main);
        assertEquals("用户0001", text(row(friends, 0), R.id.adapter_friends_tv));
        assertEquals(View.VISIBLE, main.findViewById(R.id.new_friend).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.new_auction).getVisibility());

        click(main, R.id.frients_rl1);
        assertEquals(NewFriendsActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        // Opening the new-friends screen resets the stored count to 0.
        assertEquals(0, PrefUtil.getDefault().getInt("new_friend", -1));
        TestApp.clickItem(friends, 0);
        assertEquals(TestApp.userId(backend, friend), TestApp.nextStarted().getStringExtra("friendId"));
    }

    @Test
    public void findAUserAskAndTheyAccept() {
        click(main, R.id.main_tab_friends);
        click(main, R.id.fragmens_add_img);
        AddFriendsActivity add = TestApp.open(AddFriendsActivity.class, TestApp.nextStarted());
        // A search matching no user only toasts; searching by the first account's phone number
        // then yields a result row to open.
        TestApp.type(add, R.id.add_edit, "没有这个人");
        click(add, R.id.add_sousuo_img);
        waitFor(() -> "你搜索的好友不存在".equals(ShadowToast.getTextOfLatestToast()));
        TestApp.type(add, R.id.add_edit, "13400000001");
        click(add, R.id.add_sousuo_img);
        TestApp.clickItem(add.findViewById(R.id.recycleview), 0);

        MaterialActivity profile = TestApp.open(MaterialActivity.class, TestApp.nextStarted());
        waitFor(() -> profile.findViewById(R.id.add_friends).getVisibility() == View.VISIBLE);
        click(profile, R.id.add_friends);
        waitFor(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));

        // the other user is told on their phone: the badge and the main screen's dot light
        ActivityController<MainActivity> theirs = Robolectric.buildActivity(MainActivity.class,
                TestApp.switchUser("13400000001", "secret1")).setup();
        MainActivity theirMain = theirs.get();
        click(theirMain, R.id.main_tab_friends);
        waitFor(() -> theirMain.findViewById(R.id.new_friend).getVisibility() == View.VISIBLE
                && theirMain.findViewById(R.id.main_friends_dot).getVisibility() == View.VISIBLE);
        click(theirMain, R.id.frients_rl1);
        NewFriendsActivity requests = TestApp.open(NewFriendsActivity.class, TestApp.nextStarted());
        View request = row(requests.findViewById(R.id.recycleview), 0);
        assertEquals("用户0002", text(request, R.id.new_tv1));
        // Clicking new_tv2 on the request row accepts it.
        request.findViewById(R.id.new_tv2).performClick();
        // told of the new contact, their friends list reloads; with no news left the dot goes
        waitFor(() -> friendsList(theirMain).getAdapter().getItemCount() == 1);
        // Pausing and resuming re-checks the unread state that drives the dot.
        theirs.pause().resume();
        assertEquals(View.GONE, theirMain.findViewById(R.id.main_friends_dot).getVisibility());
    }

    @Test
    public void blockReportAndRemarkAFriend() {
        TestApp.befriend(backend, UserHelper.get().getToken(), friend);
        MaterialActivity profile = openFriendFromTheList();
        waitFor(() -> profile.findViewById(R.id.title_bar_right_image).getVisibility() == View.VISIBLE);
        profile.findViewById(R.id.title_bar_right_image).performClick();
        Intent settings = TestApp.nextStarted();

        FriendSettingActivity setting = TestApp.open(FriendSettingActivity.class, settings);
        click(setting, R.id.setting_tv1);
        RemarkActivity remark = TestApp.open(RemarkActivity.class, TestApp.nextStarted());
        // An empty remark is refused with a toast, and nothing is sent.
        TestApp.type(remark, R.id.edit, "");
        click(remark, R.id.title_bar_right_text);
        assertEquals("备注名不能为空", ShadowToast.getTextOfLatestToast());
        TestApp.type(remark, R.id.edit, "老王");
        click(remark, R.id.title_bar_right_text);
        waitFor(() -> "备注成功".equals(ShadowToast.getTextOfLatestToast()));
        // The remark comes back from the backend as the friend's fnickname.
        assertTrue(friendsOf(UserHelper.get().getToken()).contains("\"fnickname\":\"老王\""));

        click(setting, R.id.setting_tv);
        ReportActivity report = TestApp.open(ReportActivity.class, TestApp.nextStarted());
        TestApp.clickItem(report.findViewById(R.id.report_recycleview), 1);
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));

        // the switch is on for a blacklisted friend only
        assertFalse(setting.findViewById(R.id.setting_img).isSelected());
        click(setting, R.id.setting_rl);
        waitFor(() -> "拉黑成功".equals(ShadowToast.getTextOfLatestToast()));
        // Blocking removes the friend from the friends list, so the list's "list" array is empty.
        assertTrue(friendsOf(UserHelper.get().getToken()).contains("\"list\":[]"));
        BlackListActivity blacklist = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        assertEquals("用户0001", text(row(blacklist.findViewById(R.id.rv_blacklist), 0), R.id.tv_blackList));

        // unblocking from the friend's settings, opened again
        FriendSettingActivity again = TestApp.open(FriendSettingActivity.class, openFriendSettings());
        assertTrue(again.findViewById(R.id.setting_img).isSelected());
        click(again, R.id.setting_rl);
        waitFor(() -> !again.findViewById(R.id.setting_img).isSelected());
        // Unblocking restores the friend to the list with the earlier remark still attached.
        assertTrue(friendsOf(UserHelper.get().getToken()).contains("老王"));
    }

    private Intent openFriendSettings() {
        // The profile is opened by friendId without the friends tab, then its title-bar button
        // starts the settings screen, whose intent is returned.
        Intent profileIntent = new Intent(RuntimeEnvironment.getApplication(), MaterialActivity.class)
                .putExtra("friendId", TestApp.userId(backend, friend));
        MaterialActivity profile = TestApp.open(MaterialActivity.class, profileIntent);
        waitFor(() -> "用户0001".equals(text(profile.getWindow().getDecorView(), R.id.mine_name_tv)));
        profile.findViewById(R.id.title_bar_right_image).performClick();
        return TestApp.nextStarted();
    }

    @Test
    public void friendsPostsPreviewAndOneUsersPosts() {
        TestApp.befriend(backend, UserHelper.get().getToken(), friend);
        click(main, R.id.main_tab_friends);
        click(main, R.id.frients_rl2);
        FriendsCircleActivity circle = TestApp.open(FriendsCircleActivity.class, TestApp.nextStarted());
        View post = row(circle.findViewById(R.id.recycleview), 0);
        assertEquals("¥ 12", text(post, R.id.day_tv3));
        // Each post holds its own nested picture list; clicking its first picture starts the
        // preview screen.
        row(post.findViewById(R.id.recycleview), 0).performClick();
        Intent preview = TestApp.nextStarted();
        assertEquals(MyImagePreviewDelActivity.class.getName(), preview.getComponent().getClassName());
        TestApp.open(MyImagePreviewDelActivity.class, preview);

        MaterialActivity profile = TestApp.open(MaterialActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MaterialActivity.class).putExtra("friendId", TestApp.userId(backend, friend)));
        waitFor(() -> "用户0001".equals(text(profile.getWindow().getDecorView(), R.id.mine_name_tv)));
        click(profile, R.id.material_ll);
        DynamicActivity posts = TestApp.open(DynamicActivity.class, TestApp.nextStarted());
        assertEquals("九成新", text(row(posts.findViewById(R.id.recycleview), 0), R.id.day_tv4));
    }

    @Test
    public void chatWithAFriendAndTheFriendGetsIt() {
        TestApp.befriend(backend, UserHelper.get().getToken(), friend);
        MaterialActivity profile = openFriendFromTheList();
        waitFor(() -> profile.findViewById(R.id.fasong_xiaoxi).getVisibility() == View.VISIBLE);
        click(profile, R.id.fasong_xiaoxi);
        ChatActivity chat = TestApp.open(ChatActivity.class, TestApp.nextStarted());
        TestApp.type(chat, R.id.chat_input_et, "风筝还在吗?");
        click(chat, R.id.chat_send_btn);
        // Sent messages show in the chat list with a "我: " prefix.
        assertEquals("我: 风筝还在吗?", text(row(chat.findViewById(R.id.chat_message_rv), 0), R.id.chat_message_tv));

        // The current IM user is read before switching accounts, because the friend's chat is then
        // addressed to this account.
        String me = EMClient.getInstance().getCurrentUser();
        TestApp.switchUser("13400000001", "secret1");
        ChatActivity theirs = TestApp.open(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("userId", me).putExtra("username", "用户0002"));
        assertEquals("用户0002: 风筝还在吗?", text(row(theirs.findViewById(R.id.chat_message_rv), 0), R.id.chat_message_tv));
    }

    @Test
    public void chatGoesOnAfterTheAppStartsAgain() {
        TestApp.befriend(backend, UserHelper.get().getToken(), friend);
        String me = EMClient.getInstance().getCurrentUser();
        String friendsPhone = TestApp.imSession(backend, "13400000001", "secret1");
        // The greedy regex keeps the last fhx_name in the list. This is the friend's chat id, used
        // to open the conversation after the restart.
        String friendHx = TestApp.call(backend, "Friends", "api_name", "getfriend_list", "token", UserHelper.get().getToken())
                .replaceAll(".*\"fhx_name\":\"([^\"]+)\".*", "$1");
        // The friend sends a message through the IM session obtained directly, not through the
        // app, while the app is not looking.
        TestApp.imCall(backend, "send", "session", friendsPhone, "to", me, "type", "txt", "body", "在吗");

        // the process starts again with the token and the chat session kept
        RuntimeEnvironment.getApplication().onCreate();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen finishes straight after setup, so the kept session skips the login
        // form.
        assertTrue(login.isFinishing());
        ChatActivity chat = TestApp.open(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("userId", friendHx).putExtra("username", "用户0001"));
        assertEquals("用户0001: 在吗", text(row(chat.findViewById(R.id.chat_message_rv), 0), R.id.chat_message_tv));
        TestApp.type(chat, R.id.chat_input_et, "在的");
        click(chat, R.id.chat_send_btn);
        // The reply reaches the friend's IM session marked as sent from this account.
        assertTrue(TestApp.imCall(backend, "fetch", "session", friendsPhone).contains("\"from\":\"" + me + "\",\"body\":\"在的\""));
    }

    @Test
    public void aFriendsNewShareReachesFriendsNotChatPartners() throws Exception {
        TestApp.befriend(backend, UserHelper.get().getToken(), friend);
        // a stranger chats with the publisher first
        TestApp.signUp(backend, "13400000003", "secret1");
        String strangersPhone = TestApp.imSession(backend, "13400000003", "secret1");
        TestApp.switchUser("13400000001", "secret1");
        // The stranger messages the publisher, making them a chat partner without being a friend.
        TestApp.imCall(backend, "send", "session", strangersPhone, "to", EMClient.getInstance().getCurrentUser(),
                "type", "txt", "body", "你好");
        // the publication sends "action1" to every contact
        IssueShareActivity issue = TestApp.open(IssueShareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IssueShareActivity.class).putExtra("type", 1));
        TestApp.fillShareForm(issue, "好书送人");
        click(issue, R.id.issue_exchange_sure_tv);
        waitFor(issue::isFinishing);
        // The stranger's IM session has no "action1" message even though it chatted with the
        // publisher.
        assertFalse(TestApp.imCall(backend, "fetch", "session", strangersPhone).contains("action1"));

        MainActivity mine = TestApp.open(MainActivity.class, TestApp.switchUser("13400000002", "secret1"));
        click(mine, R.id.main_tab_friends);
        waitFor(() -> mine.findViewById(R.id.new_auction).getVisibility() == View.VISIBLE);
        // The friend's share raises the stored new_auction count to 1 for the second account.
        assertEquals(1, PrefUtil.getDefault().getInt("new_auction", 0));
    }

    @Test
    public void systemMessagesOpenAndDelete() {
        String mine = UserHelper.get().getToken();
        TestApp.publishShare(backend, friend, "抽奖的书");
        // The backend clock is moved on between publishing the share and joining it.
        backend.advanceClock(601);
        String shareId = TestApp.call(backend, "ShareGoods", "api_name", "shareList", "token", friend)
                .replaceAll(".*\"share_id\":\"([^\"]+)\".*", "$1");
        TestApp.call(backend, "ShareGoods", "api_name", "ImmediatelyParticipation", "token", mine, "share_id", shareId);
        // 2 * 86400 seconds moves the clock two days ahead before the user's code is requested,
        // and this produces the system message.
        backend.advanceClock(2 * 86400);
        TestApp.call(backend, "ShareGoods", "api_name", "myCode", "token", mine, "share_id", shareId);

        SystemMessageActivity messages = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.rv_message);
        // The first system message shown is the winning notice.
        assertEquals("中奖通知", text(row(list, 0), R.id.tv_title));
        TestApp.clickItem(list, 0);
        MessageDetailActivity detail = TestApp.open(MessageDetailActivity.class, TestApp.nextStarted());
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_content).contains("抽奖的书"));

        // A long press offers deletion; after confirming it, the list is empty.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        TestApp.clickInDialog(R.id.tv_sure);
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
