/*
 * Drives the share flows on Robolectric against a fresh server started in the test JVM for each
 * test. In setUp, one user publishes a share through direct server calls and the clock moves past
 * the share's start, then a second user logs in through the login screen. Each test taps through
 * the screens, opening each activity from the intent the app last started, and checks both what
 * the screens show and what direct server calls return. Moving the backend clock is what starts a
 * share, ends it and has it drawn, so those moves come before the screens load the lists.
 */
package com.ralvefen.yiwuhuanwu;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.ralvefen.yiwuhuanwu.helper.UserHelper;
import com.ralvefen.yiwuhuanwu.home.Activity.DetailActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.JoinActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.MainActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.MyNumberActivity;
import com.ralvefen.yiwuhuanwu.mine.activity.IssueActivity;
import com.ralvefen.yiwuhuanwu.mine.activity.IssueShareActivity;
import com.ralvefen.yiwuhuanwu.mine.activity.MyStampsActivity;
import com.ralvefen.yiwuhuanwu.mine.activity.RegulationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.ralvefen.yiwuhuanwu.TestApp.click;
import static com.ralvefen.yiwuhuanwu.TestApp.currentList;
import static com.ralvefen.yiwuhuanwu.TestApp.row;
import static com.ralvefen.yiwuhuanwu.TestApp.text;
import static com.ralvefen.yiwuhuanwu.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Seconds in a day, the unit advanceClock takes: setUp moves 601 of them to pass the share's
     * ten-minute start delay.
     */
    private static final long DAY = 86400;
    private Backend backend;
    /**
     * Token of the publishing user, used only in direct server calls, because the app itself is
     * logged in as the second user.
     */
    private String poster;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // startServer also points the app's HTTP proxy at this server, so it has to run before any
        // screen opens.
        backend = TestApp.startServer();
        poster = TestApp.signUp(backend, "13600000001", "secret1");
        TestApp.publishShare(backend, poster, "送一本书");
        // the share starts ten minutes after it is published
        backend.advanceClock(601);
        TestApp.signUp(backend, "13600000002", "secret1");
        // open asserts that the intent the login screen started names MainActivity.
        main = TestApp.open(MainActivity.class, TestApp.logIn("13600000002", "secret1"));
    }

    @After
    public void tearDown() {
        // Every test starts its own server in setUp, so each one is stopped here.
        backend.stop();
    }

    /**
     * The greedy leading .* makes the regex keep the last share_id in the poster's list, which
     * holds one share here; with no match the whole reply comes back unchanged.
     */
    private String shareId() {
        return TestApp.call(backend, "ShareGoods", "api_name", "shareList", "token", poster)
                .replaceAll(".*\"share_id\":\"([^\"]+)\".*", "$1");
    }

    /** I join the share alone, it ends and is drawn; my participations show its drawn tab. */
    private JoinActivity myDrawnShareAsItsOnlyParticipant() {
        // Token of the user the app is logged in as, not the poster.
        String mine = UserHelper.get().getToken();
        // The join goes straight to the server rather than through the detail screen.
        TestApp.call(backend, "ShareGoods", "api_name", "ImmediatelyParticipation", "token", mine, "share_id", shareId());
        // Moving the clock by 172800 seconds takes it past the share's end, so the server draws it
        // with this user as the only participant.
        backend.advanceClock(2 * DAY);
        click(main, R.id.home_canyu_l1);
        // The participation entry on the home screen starts JoinActivity, which is opened from
        // that intent.
        JoinActivity join = TestApp.open(JoinActivity.class, TestApp.nextStarted());
        // Smooth scrolling is turned off so the pager jumps to the second tab at once; currentList
        // then waits until the pager's scroll position matches that page.
        join.<android.support.v4.view.ViewPager>findViewById(R.id.viewPager).setCurrentItem(1, false);
        return join;
    }

    private DetailActivity openShareFromHome() {
        // Shows the home screen's share list, whose first row is the poster's only share.
        click(main, R.id.home_ll2);
        TestApp.clickItem(main.findViewById(R.id.recycleview_share), 0);
        DetailActivity detail = TestApp.open(DetailActivity.class, TestApp.nextStarted());
        // The title arrives from an OkHttp thread, so the looper runs until it matches the
        // published title.
        waitFor(() -> "送一本书".equals(text(detail.getWindow().getDecorView(), R.id.detail_title_tv)));
        return detail;
    }

    @Test
    public void publishAShareAfterTheScreensChecks() throws Exception {
        click(main, R.id.main_tab_mine);
        click(main, R.id.mine_issue_ll);
        // The bottom dialog's option opens the share publishing screen.
        TestApp.clickInDialog(R.id.bottom_dialog_pic_take_tv);
        IssueShareActivity issue = TestApp.open(IssueShareActivity.class, TestApp.nextStarted());
        RecyclerView pictures = issue.findViewById(R.id.issue_exchange_imgs_rv);
        // The first picture tile starts the image picker for a result, and the next line hands it
        // one picked image with the picker's result code.
        row(pictures, 0).findViewById(R.id.item_pic_select_img_iv).performClick();
        shadowOf(issue).receiveResult(shadowOf(issue).getNextStartedActivityForResult().intent,
                ImagePicker.RESULT_CODE_ITEMS, TestApp.pickedImages(1));
        TestApp.type(issue, R.id.share_edit, "闲置的台灯");
        // The category tap is repeated on each round until an alert dialog shows, so a tap made
        // before the screen is ready does not fail the test.
        waitFor(() -> {
            click(issue, R.id.fenlei);
            return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
        });
        TestApp.confirmDialog();
        click(issue, R.id.adress_ll);
        // Returns an address with its coordinates, as the address picker would.
        shadowOf(issue).receiveResult(shadowOf(issue).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra("address", "北京市朝阳区").putExtra("mLatitude", 39.92).putExtra("mLongitude", 116.45));
        TestApp.type(issue, R.id.issue_exchange_describe_et, "自取优先");

        click(issue, R.id.issue_exchange_sure_tv);
        // The screen checks the time period first: this submit has everything else filled except
        // the time period and the mailing method.
        assertEquals("请选择时间周期!", ShadowToast.getTextOfLatestToast());
        click(issue, R.id.huodong);
        TestApp.confirmDialog();
        click(issue, R.id.issue_exchange_sure_tv);
        assertEquals("请选择邮寄方式!", ShadowToast.getTextOfLatestToast());
        String mine = UserHelper.get().getToken();
        // The server still lists none of this user's shares, so neither refused submit reached it.
        assertEquals("{\"code\":200,\"msg\":\"成功\",\"data\":[]}",
                TestApp.call(backend, "ShareGoods", "api_name", "shareList", "token", mine));
        click(issue, R.id.youji);
        TestApp.confirmDialog();
        click(issue, R.id.issue_exchange_sure_tv);
        // Once the mailing method is chosen the submit goes through, and the looper runs until the
        // server lists the new share.
        waitFor(() -> TestApp.call(backend, "ShareGoods", "api_name", "shareList", "token", mine).contains("闲置的台灯"));
    }

    @Test
    public void shareDetailCollectJoinOnceAndMyCodes() {
        DetailActivity detail = openShareFromHome();
        // The share has been running since setUp moved the clock past its start, so it shows its
        // status and countdown.
        assertEquals("进行中", text(detail.getWindow().getDecorView(), R.id.tv_status));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_countdown_ll).getVisibility());
        click(detail, R.id.home_ll2);
        // The second tab shows the content text that publishShare sent.
        waitFor(() -> "免费送".equals(text(detail.getWindow().getDecorView(), R.id.tv_content)));
        click(detail, R.id.datail_shoucan_img);
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        click(detail, R.id.detail_join_tv);
        // The first join shows a dialog with a confirm button, and confirming it sends the join.
        waitFor(() -> TestApp.inDialogOrNull(R.id.dialog_join_wrong_sure_tv) != null);
        TestApp.clickInDialog(R.id.dialog_join_wrong_sure_tv);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("参与成功"));

        // the free join is used and there is no coupon: the server refuses, the dialog says so
        click(detail, R.id.detail_join_tv);
        waitFor(() -> TestApp.inDialogOrNull(R.id.title_container) != null
                && "该活动免费参与次数已使用".equals(((TextView) TestApp.inDialog(R.id.title_container)).getText().toString()));
        // When the server refuses, the confirm button is hidden, so the dialog offers no way to
        // retry.
        assertEquals(View.GONE, TestApp.inDialog(R.id.dialog_join_wrong_sure_tv).getVisibility());

        click(detail, R.id.my_number);
        MyNumberActivity codes = TestApp.open(MyNumberActivity.class, TestApp.nextStarted());
        TextView count = codes.findViewById(R.id.my_number_tv1);
        // The count shows one participation, since the refused second join added none.
        waitFor(() -> "你已参与1次".equals(count.getText().toString()));
        // The first participation code is eight characters long.
        assertEquals(8, text(row(codes.findViewById(R.id.recycleview), 0), R.id.iten_tv).length());
    }

    @Test
    public void aShareThatFailsToLoadLeavesItsButtonsWaiting() {
        // No share with this id exists on the server, so the screen never receives its data.
        DetailActivity detail = TestApp.open(DetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("shareId", "999"));
        click(detail, R.id.datail_shoucan_img);
        click(detail, R.id.ll_user);
        // Neither the collect tap nor the publisher tap starts a screen while the share has not
        // loaded.
        assertNull(TestApp.nextStarted());
    }

    @Test
    public void theWinnerConfirmsReceiptWithAReviewTag() {
        JoinActivity join = myDrawnShareAsItsOnlyParticipant();
        View won = row(currentList(join), 0);
        // As the only participant, this user wins the draw, so the winning mark shows on the row.
        assertEquals(View.VISIBLE, won.findViewById(R.id.jiexiao_zhongjiang_tv).getVisibility());
        won.findViewById(R.id.an_adapter_tv2).performClick();
        waitFor(() -> TestApp.inDialogOrNull(R.id.mydialog_tv) != null);
        RecyclerView tags = (RecyclerView) TestApp.inDialog(R.id.recycleview);
        // Picks the second review tag in the dialog's list.
        row(tags, 1).performClick();
        TestApp.clickInDialog(R.id.mydialog_tv);
        waitFor(() -> "已确认收货".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestApp.call(backend, "User", "api_name", "getInfo", "token", poster)
                .contains("{\"title\":\"发货很快\",\"count\":\"1\"}"));
        // After receipt is confirmed the row is bound again with its confirm button hidden.
        waitFor(() -> row(currentList(join), 0).findViewById(R.id.an_adapter_tv2).getVisibility() == View.GONE);
    }

    @Test
    public void theWinnerGivesABadReview() {
        JoinActivity join = myDrawnShareAsItsOnlyParticipant();
        row(currentList(join), 0).findViewById(R.id.an_adapter_tv1).performClick();
        waitFor(() -> "已差评".equals(ShadowToast.getTextOfLatestToast()));
        // The poster's profile counts one bad review.
        assertTrue(TestApp.call(backend, "User", "api_name", "getInfo", "token", poster).contains("\"num\":\"1\""));
    }

    @Test
    public void myUnstartedShareIsCancelledAndOpensAsThePublishers() {
        String mine = UserHelper.get().getToken();
        // The clock is not moved after this share is published, so it has not started and the list
        // offers to cancel it.
        TestApp.publishShare(backend, mine, "我的旧书");
        click(main, R.id.main_tab_mine);
        click(main, R.id.mine_my_issue_ll);
        IssueActivity issued = TestApp.open(IssueActivity.class, TestApp.nextStarted());
        issued.<android.support.v4.view.ViewPager>findViewById(R.id.viewPager).setCurrentItem(1, false);
        RecyclerView shares = currentList(issued);
        row(shares, 0).performClick();
        Intent open = TestApp.nextStarted();
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        // A type of 1 opens the detail screen as its publisher sees it.
        assertEquals(1, open.getIntExtra("type", 0));
        row(shares, 0).findViewById(R.id.item_issue_share_cancel_tv).performClick();
        // The cancelled share leaves the screen's list, and the next check shows the server has
        // deleted it.
        waitFor(() -> shares.getAdapter().getItemCount() == 0);
        assertEquals("{\"code\":200,\"msg\":\"成功\",\"data\":[]}",
                TestApp.call(backend, "ShareGoods", "api_name", "shareList", "token", mine));
    }

    @Test
    public void aLoserGetsACouponAndReadsItsRules() {
        String mine = UserHelper.get().getToken();
        String third = TestApp.signUp(backend, "13600000003", "secret1");
        // Two participants join, so the draw picks one winner and one loser.
        TestApp.call(backend, "ShareGoods", "api_name", "ImmediatelyParticipation", "token", mine, "share_id", shareId());
        TestApp.call(backend, "ShareGoods", "api_name", "ImmediatelyParticipation", "token", third, "share_id", shareId());
        backend.advanceClock(2 * DAY);
        // The server's reply for this user's codes says whether this user won, which decides the
        // coupon count below.
        boolean iWon = TestApp.call(backend, "ShareGoods", "api_name", "myCode", "token", mine, "share_id", shareId())
                .contains("\"is_winning\":\"1\"");
        click(main, R.id.main_tab_mine);
        click(main, R.id.mine_my_stamps_ll);
        MyStampsActivity stamps = TestApp.open(MyStampsActivity.class, TestApp.nextStarted());
        TextView amount = stamps.findViewById(R.id.my_stamps_amount_tv);
        // Only the loser gets a coupon, so the count is 0 if this user won and 1 if not.
        waitFor(() -> (iWon ? "共0张点券" : "共1张点券").equals(amount.getText().toString()));

        click(stamps, R.id.title_bar_right_text);
        RegulationActivity rules = TestApp.open(RegulationActivity.class, TestApp.nextStarted());
        TextView content = rules.findViewById(R.id.content);
        // The rules page is loaded from the server, so the looper runs until its text mentions the
        // coupon.
        waitFor(() -> content.getText().toString().contains("参与券"));
    }

}
