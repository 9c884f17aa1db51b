/*
 * Checks the mine tab and the screens it leads to, under Robolectric against a backend started
 * fresh for each test. setUp signs up one account, opens the main screen logged in as that account
 * and switches to the mine tab, leaving screen and main for the tests. tearDown stops the backend.
 * Tests follow each click through the intent it starts and hand the results of for-result screens
 * back by hand. They also read the server directly with TestApp.call to confirm what a save wrote.
 * clickText and find locate views by their visible text, for views with no id to click by.
 */
package com.ralvefen.yiwuhuanwu;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.ralvefen.yiwuhuanwu.helper.UserHelper;
import com.ralvefen.yiwuhuanwu.home.Activity.AboutUsActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.BlackListActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.FeedbackAcitvity;
import com.ralvefen.yiwuhuanwu.home.Activity.ForgetPwdActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.JoinActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.MainActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.MyCollectionActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.SettingActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.SwopShoppingActivity;
import com.ralvefen.yiwuhuanwu.mine.activity.InformationActivity;
import com.ralvefen.yiwuhuanwu.mine.activity.IssueActivity;
import com.ralvefen.yiwuhuanwu.mine.activity.IssueCameraActivity;
import com.ralvefen.yiwuhuanwu.mine.activity.MyStampsActivity;
import com.ralvefen.yiwuhuanwu.mine.activity.NickNameActivity;
import com.ralvefen.yiwuhuanwu.mine.activity.ThumbnailActivity;
import com.ralvefen.yiwuhuanwu.mine.activity.UndercarriageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.ralvefen.yiwuhuanwu.TestApp.click;
import static com.ralvefen.yiwuhuanwu.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private Backend backend;
    /**
     * Kept so a test can pause and resume the main screen, which makes the mine tab reload.
     */
    private ActivityController<MainActivity> screen;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startServer();
        TestApp.signUp(backend, "13500000001", "secret1");
        screen = Robolectric.buildActivity(MainActivity.class, TestApp.logIn("13500000001", "secret1")).setup();
        main = screen.get();
        // Every test starts here, on the mine tab.
        click(main, R.id.main_tab_mine);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Clicks a row of the mine tab and returns the class name from the intent it started. Each
     * call takes one started intent, so checks stay in click order.
     */
    private String opened(int row) {
        click(main, row);
        return TestApp.nextStarted().getComponent().getClassName();
    }

    @Test
    public void mineTabShowsMyProfileAndItsRowsOpenTheirScreens() {
        TextView name = main.findViewById(R.id.mine_name_tv);
        // The profile loads from the server, so the name is polled before the other rows are read.
        waitFor(() -> "用户0001".equals(name.getText().toString()));
        // A new account shows a count of zero here.
        assertEquals("差评:0", ((TextView) main.findViewById(R.id.mine_bad_command_tv)).getText().toString());
        RecyclerView tags = main.findViewById(R.id.mine_command_rv);
        assertEquals(4, tags.getAdapter().getItemCount());

        assertEquals(IssueActivity.class.getName(), opened(R.id.mine_my_issue_ll));
        assertEquals(UndercarriageActivity.class.getName(), opened(R.id.mine_undercarriage_ll));
        assertEquals(MyStampsActivity.class.getName(), opened(R.id.mine_my_stamps_ll));
        assertEquals(MyCollectionActivity.class.getName(), opened(R.id.mine_collect_ll));
        assertEquals(SettingActivity.class.getName(), opened(R.id.mine_setting_ll));
        assertEquals(JoinActivity.class.getName(), opened(R.id.mine_my_partake_ll));
    }

    @Test
    public void editMyProfile() throws Exception {
        TextView name = main.findViewById(R.id.mine_name_tv);
        waitFor(() -> "用户0001".equals(name.getText().toString()));
        click(main, R.id.mine_edit_iv);
        // The edit screen starts with the same name the tab showed.
        InformationActivity info = TestApp.open(InformationActivity.class, TestApp.nextStarted());
        assertEquals("用户0001", ((TextView) info.findViewById(R.id.information_name_tv)).getText().toString());

        click(info, R.id.information_name_ll);
        // The nickname screen is opened for a result, so its intent comes from the for-result
        // record.
        Intent nicknameScreen = shadowOf(info).getNextStartedActivityForResult().intent;
        // Built by hand with that intent, since Robolectric does not start it.
        NickNameActivity nickname = Robolectric.buildActivity(NickNameActivity.class, nicknameScreen).setup().get();
        ((EditText) nickname.findViewById(R.id.nickname_name_et)).setText("小明");
        click(nickname, R.id.nickname_sure_btn);
        // Robolectric does not pass results between screens it built apart, so the nickname
        // screen's result code and data are handed to the edit screen here.
        shadowOf(info).receiveResult(nicknameScreen, shadowOf(nickname).getResultCode(), shadowOf(nickname).getResultIntent());

        click(info, R.id.information_sex_ll);
        // Each dialog is confirmed with its preset choice; the saved sex of 1 and the city checked
        // below come from those presets.
        TestApp.confirmDialog();
        click(info, R.id.information_age_ll);
        TestApp.confirmDialog();
        click(info, R.id.information_city_ll);
        TestApp.confirmDialog();
        click(info, R.id.information_modify_touxiang_ll);
        // The album row starts the image picker for a result.
        TestApp.clickInDialog(R.id.bottom_dialog_album_tv);
        // One picked image comes back with the picker's item result code, and the screen takes it
        // as the new avatar.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent,
                ImagePicker.RESULT_CODE_ITEMS, TestApp.pickedImages(1));
        click(info, R.id.information_save_btn);
        // Saving goes through the server, so the success toast is polled.
        waitFor(() -> "保存成功!".equals(ShadowToast.getTextOfLatestToast()));

        // Reads the stored profile straight from the server with the logged-in token, to confirm
        // the save reached the server and not only the screen.
        String profile = TestApp.call(backend, "User", "api_name", "getInfo", "token", UserHelper.get().getToken());
        assertTrue(profile.contains("\"nickname\":\"小明\""));
        assertTrue(profile.contains("\"sex\":\"1\""));
        assertTrue(profile.contains("\"name\":\"北京市北京市东城区\""));
        // Only the prefix is fixed; the rest of the stored path is chosen by the server.
        assertTrue(profile.contains("\"head_img\":\"http://main.backend.example/storage/head/"));

        // Finishing the edit screen and cycling the main one through pause and resume mimics
        // returning to it.
        info.finish();
        // back on the mine tab, which reloads the profile
        screen.pause().resume();
        waitFor(() -> "小明".equals(name.getText().toString()));
        // The city row refreshes along with the name.
        assertEquals("北京市北京市东城区", ((TextView) main.findViewById(R.id.mine_city_tv)).getText().toString());
    }

    @Test
    public void myCollectionsListOpenAndDelete() {
        // A second account publishes the items, so the logged-in user collects someone else's.
        String other = TestApp.signUp(backend, "13500000002", "secret1");
        TestApp.publishGoods(backend, other, "收藏的相机", "39.9", "116.4");
        TestApp.publishShare(backend, other, "收藏的分享");
        String mine = UserHelper.get().getToken();
        String otherId = TestApp.userId(backend, other);
        // The greedy pattern takes the last id in the goods list; with one goods published, that
        // id is the one.
        String goodsId = TestApp.call(backend, "goods", "api_name", "goodsList", "token", other).replaceAll(".*\"id\":\"([^\"]+)\".*", "$1");
        // Cuts out the share_id of the only share.
        String shareId = TestApp.call(backend, "ShareGoods", "api_name", "shareList", "token", other)
                .replaceAll(".*\"share_id\":\"([^\"]+)\".*", "$1");
        // Type 1 collects goods and type 2 collects a share. Both pass the id as goods_id, along
        // with the owner's user_id.
        TestApp.call(backend, "Homepage", "api_name", "addCollect", "token", mine, "type", "1", "goods_id", goodsId, "user_id", otherId);
        TestApp.call(backend, "Homepage", "api_name", "addCollect", "token", mine, "type", "2", "goods_id", shareId, "user_id", otherId);

        click(main, R.id.mine_collect_ll);
        MyCollectionActivity collection = TestApp.open(MyCollectionActivity.class, TestApp.nextStarted());
        RecyclerView goods = collection.findViewById(R.id.rv_activity);
        // Also waits for the row's view holder, so the click below has a view to hit.
        waitFor(() -> goods.getAdapter().getItemCount() == 1 && goods.findViewHolderForAdapterPosition(0) != null);
        // The row has no id to click by, so it is found by its title.
        clickText(goods.findViewHolderForAdapterPosition(0).itemView, "收藏的相机");
        Intent open = TestApp.nextStarted();
        assertEquals(SwopShoppingActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(goodsId, open.getStringExtra("goodsId"));

        // a swipe to the left opens the row's menu
        View row = goods.findViewHolderForAdapterPosition(0).itemView;
        // Scrolling the row by the width of the delete button's container reveals the menu, as a
        // left swipe would.
        row.scrollTo(((View) find(row, "删除").getParent()).getWidth(), 0);
        clickText(row, "删除");
        waitFor(() -> "删除成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The deleted row leaves the list, which is now empty.
        waitFor(() -> goods.getAdapter().getItemCount() == 0);

        // Page two of the pager holds the shares; turning it off animation makes it at once.
        collection.<ViewPager>findViewById(R.id.vp_collection).setCurrentItem(1, false);
        RecyclerView shares = collection.findViewById(R.id.recycler);
        // Waits for the one collected share and its row view.
        waitFor(() -> shares != null && shares.getAdapter().getItemCount() == 1 && shares.findViewHolderForAdapterPosition(0) != null);
        assertEquals("收藏的分享", ((TextView) shares.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void settingsRowsAboutUsAndFeedback() {
        click(main, R.id.mine_setting_ll);
        SettingActivity setting = TestApp.open(SettingActivity.class, TestApp.nextStarted());
        click(setting, R.id.RL_setting_forget_pwd);
        // These rows only open screens, so just the started class is checked.
        assertEquals(ForgetPwdActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        click(setting, R.id.RL_setting_blacklist);
        assertEquals(BlackListActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());

        click(setting, R.id.RL_setting_aboutus);
        AboutUsActivity about = TestApp.open(AboutUsActivity.class, TestApp.nextStarted());
        TextView phone = about.findViewById(R.id.tv_service_phone);
        // The service number comes from the server.
        waitFor(() -> "4000000000".equals(phone.getText().toString()));
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        // a phone app that dials
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "DialtactsActivity";
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")), dialer);
        click(about, R.id.tv_service_phone);
        // The tap starts a dial intent with the tel: form of the number shown.
        Intent dial = TestApp.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        // closed before the server answers
        ActivityController<AboutUsActivity> closed;
        // Built and destroyed while holding the backend's monitor, so the server answers after the
        // screen is gone.
        synchronized (backend) {
            closed = Robolectric.buildActivity(AboutUsActivity.class).setup().pause().stop().destroy();
        }
        // The late reply still writes into the destroyed screen's view, and doing so must not
        // throw.
        waitFor(() -> "4000000000".equals(((TextView) closed.get().findViewById(R.id.tv_service_phone)).getText().toString()));

        click(setting, R.id.RL_setting_feedback);
        FeedbackAcitvity feedback = TestApp.open(FeedbackAcitvity.class, TestApp.nextStarted());
        // Submitting empty content only shows a toast.
        click(feedback, R.id.feedback_submit_btn);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        TestApp.type(feedback, R.id.feedback_content_et, "希望增加夜间模式");
        click(feedback, R.id.feedback_submit_btn);
        // A successful submit closes the screen after the server replies.
        waitFor(feedback::isFinishing);
        assertEquals("感谢你的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thumbnailAndCameraScreensOpen() {
        // The image address goes in the img extra.
        ThumbnailActivity thumbnail = Robolectric.buildActivity(ThumbnailActivity.class,
                new Intent().putExtra("img", "http://main.backend.example/storage/seed/logo.png")).setup().get();
        assertEquals(View.VISIBLE, thumbnail.findViewById(R.id.photoview).getVisibility());
        IssueCameraActivity camera = Robolectric.buildActivity(IssueCameraActivity.class).setup().get();
        // The close area finishes the camera screen.
        click(camera, R.id.issue_camera_close_rl);
        assertTrue(camera.isFinishing());
    }

    /** Taps the view of the row that shows the text, or its nearest tappable parent. */
    private static void clickText(View view, String text) {
        // Starts at the matching text view and climbs to the first clickable ancestor, because the
        // listener may sit on a container rather than on the text.
        View found = find(view, text);
        while (!found.isClickable()) {
            found = (View) found.getParent();
        }
        found.performClick();
    }

    /**
     * Searches depth first in child order. Returns the first TextView whose text equals text
     * exactly, or null if no view under view matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
