/*
 * Drives the screens on a 360×640 dp configuration with touch events sent to their windows instead
 * of performClick, so a view passes only if it is laid out, shown inside the window, and its own
 * click handling takes the tap. In setUp, a fresh server starts, the poster publishes goods, and a
 * second user logs in through the login screen. Each test builds its server state with direct
 * calls and clock moves before it opens a screen. The first test walks many screens, checking the
 * geometry and colours of their views. The second test checks that a recycled row of the
 * publisher's share list keeps no cancel listener from the row it replaced.
 */
package com.ralvefen.yiwuhuanwu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.utils.PrefUtil;

import com.amap.api.maps.MapView;
import com.ralvefen.yiwuhuanwu.helper.UserHelper;
import com.ralvefen.yiwuhuanwu.home.Activity.DetailActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.FriendSettingActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.JoinActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.MainActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.MaterialActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.SearchActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.SystemMessageActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.WantActivity;
import com.ralvefen.yiwuhuanwu.mine.activity.IssueActivity;
import com.ralvefen.yiwuhuanwu.mine.activity.IssueShareActivity;
import com.ralvefen.yiwuhuanwu.mine.activity.MapViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;

import static com.ralvefen.yiwuhuanwu.TestApp.currentList;
import static com.ralvefen.yiwuhuanwu.TestApp.row;
import static com.ralvefen.yiwuhuanwu.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens on a 360×640 dp phone, used with a finger: real touches sent to their windows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TouchTest {
    /**
     * Seconds in a day, the unit advanceClock takes: 601 of them pass the share's ten-minute start
     * delay.
     */
    private static final long DAY = 86400;
    private Backend backend;
    private String poster;
    /**
     * Token of the logged-in user, read from UserHelper after the login screen has finished.
     */
    private String me;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startServer();
        poster = TestApp.signUp(backend, "13800000001", "secret1");
        // Goods placed near the coordinates that the search test later finds by title.
        TestApp.publishGoods(backend, poster, "旧相机", "39.9", "116.4");
        TestApp.signUp(backend, "13800000002", "secret1");
        main = TestApp.open(MainActivity.class, TestApp.logIn("13800000002", "secret1"));
        me = UserHelper.get().getToken();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * A finger's tap at the centre of one view, sent to its window once a scroll brings the view
     * into it: the target view (the one itself or the row around it) takes the tap and runs its
     * own click listener.
     */
    private static void tapAt(View point, View target) {
        // Passing true asks the view's parents to scroll at once so the whole view comes into the
        // window, and the idle call lets that scroll settle before the view's position is read.
        point.requestRectangleOnScreen(new Rect(0, 0, point.getWidth(), point.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        point.getLocationInWindow(at);
        View window = point.getRootView();
        // The tap point is the view's centre in window coordinates: a view at (20, 100) that is 40
        // by 30 is tapped at (40, 115).
        float x = at[0] + point.getWidth() / 2f;
        float y = at[1] + point.getHeight() / 2f;
        String name = String.valueOf(point);
        // The tap would miss a view that is hidden, has no size, or has its centre outside the
        // window, so each of these cases fails with the view's name.
        assertTrue(name + " shows in its window", point.isShown() && point.getWidth() > 0 && point.getHeight() > 0
                && x < window.getWidth() && y < window.getHeight());
        boolean[] clicked = new boolean[1];
        // A temporary touch listener runs the target's own onTouchEvent and records whether that
        // method handled the up event, which is when a click fires; returning its result keeps
        // normal dispatch.
        target.setOnTouchListener((v, event) -> {
            boolean handled = v.onTouchEvent(event);
            clicked[0] = handled && event.getActionMasked() == MotionEvent.ACTION_UP;
            return handled;
        });
        long t = SystemClock.uptimeMillis();
        // The down and up events come 50 ms apart at the same point, well under the long-press
        // timeout, so the window sees a tap.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The listener is removed so it cannot record later touches.
        target.setOnTouchListener(null);
        shadowOf(Looper.getMainLooper()).idle();
        // The tap must be handled and the target must have a click listener, so a view that
        // consumes touches without a click listener fails.
        assertTrue(name + " takes the tap", clicked[0] && target.hasOnClickListeners());
    }

    private static void tap(View view) {
        tapAt(view, view);
    }

    private static View dialogView(int id) {
        // Waits until the latest dialog holds the view and has laid it out with a width greater
        // than zero.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null
                && ShadowDialog.getLatestDialog().findViewById(id).getWidth() > 0);
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static int colorOf(Drawable drawable) {
        // getCurrent picks the drawable a state list currently shows; the method handles only a
        // ColorDrawable or a GradientDrawable.
        Drawable shown = drawable.getCurrent();
        return shown instanceof ColorDrawable ? ((ColorDrawable) shown).getColor()
                : ((GradientDrawable) shown).getColor().getDefaultColor();
    }

    private String newestShare(String token) {
        // Takes the first share_id in the token's share list, and the test fails if there is none.
        Matcher id = Pattern.compile("\"share_id\":\"([^\"]+)\"")
                .matcher(TestApp.call(backend, "ShareGoods", "api_name", "shareList", "token", token));
        assertTrue(id.find());
        return id.group(1);
    }

    /** A share of the poster's that the given users join and that ends in a draw. */
    private void drawnShare(String publisher, String... joining) {
        TestApp.publishShare(backend, publisher, "抽奖的书");
        backend.advanceClock(601);
        String shareId = newestShare(publisher);
        for (String token : joining) {
            TestApp.call(backend, "ShareGoods", "api_name", "ImmediatelyParticipation", "token", token, "share_id", shareId);
        }
        backend.advanceClock(2 * DAY);
        // Reads the app user's codes for the share after the draw; the reply is not used.
        TestApp.call(backend, "ShareGoods", "api_name", "myCode", "token", me, "share_id", shareId);
    }

    @Test
    public void theJobsViewsTakeAFingersTap() throws Exception {
        // six coupons from lost draws, one won share, a friend, my goods with an offer's flag
        String second = TestApp.signUp(backend, "13800000003", "secret1");
        String third = TestApp.signUp(backend, "13800000004", "secret1");
        // Each round gives the app user at most one coupon, from a lost draw among three
        // participants, and the rounds repeat until the server counts six.
        while (!TestApp.call(backend, "ShareGoods", "api_name", "myCoupon", "token", me).contains("\"coupon_count\":6")) {
            drawnShare(second, me, second, third);
        }
        // The app user is the only participant here, so this is the share it wins.
        drawnShare(poster, me);
        TestApp.befriend(backend, me, poster);
        TestApp.publishGoods(backend, me, "我的吉他", "39.9", "116.4");
        // The greedy regex keeps the last id in the user's goods list.
        String myGoods = TestApp.call(backend, "goods", "api_name", "goodsList", "token", me).replaceAll(".*\"id\":\"([^\"]+)\".*", "$1");
        // A value of 1 stored under the goods id is the offer flag that the goods row shows as
        // new_auction further on.
        PrefUtil.getDefault().saveString(myGoods, "1");
        PrefUtil.getDefault().saveInt("new_friend", 1);
        TestApp.publishShare(backend, poster, "送一本书");
        // A running share is published for the detail screen's join.
        backend.advanceClock(601);

        // search results
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TestApp.type(search, R.id.add_edit, "旧相机");
        tap(search.findViewById(R.id.add_sousuo_img));
        tap(row(search.<ViewPager>findViewById(R.id.viewPager).findViewById(R.id.recycleview), 0));

        // a running share: join with a coupon picked by its label, both tabs
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DetailActivity.class).putExtra("shareId", newestShare(poster))).setup().get();
        // The join bar shows only once the share has loaded from the server.
        waitFor(() -> detail.findViewById(R.id.rl_detail_join).getVisibility() == View.VISIBLE);
        tap(detail.findViewById(R.id.ll_user));
        tap(detail.findViewById(R.id.my_number));
        tap(detail.findViewById(R.id.detail_join_tv));
        RecyclerView coupons = (RecyclerView) dialogView(R.id.dialog_join_enough_rv);
        // Row index 5 is the sixth and last of the six coupons, reached by scrolling the dialog's
        // list.
        View coupon = row(coupons, 5);
        // The tap lands on the coupon's label, but the row's container has to take it.
        tapAt(coupon.findViewById(R.id.item_detail_dialog_tv), coupon.findViewById(R.id.item_detail_dialog_ll));
        // The row's icon switches to the chosen image once the coupon is selected.
        waitFor(() -> shadowOf(((ImageView) row(coupons, 5).findViewById(R.id.item_detail_dialog_iv)).getDrawable())
                .getCreatedFromResId() == R.mipmap.ic_choose);
        tap(dialogView(R.id.dialog_join_enough_sure_tv));
        // After the join, the record list has a first row that is laid out with some height.
        assertTrue(row(detail.findViewById(R.id.detail_join_record_rv), 0).getHeight() > 0);
        tap(detail.findViewById(R.id.home_ll2));
        tap(detail.findViewById(R.id.detail_join_tv));
        tap(detail.findViewById(R.id.ll_user));

        // publishing a share: the rows show their labels and the chosen value, the picture tile fits its cell
        IssueShareActivity issue = TestApp.open(IssueShareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IssueShareActivity.class).putExtra("type", 1));
        // Each form row's label is laid out before the row is tapped, and the last tap opens the
        // time-period dialog that is confirmed next.
        for (int id : new int[]{R.id.fenlei, R.id.youji, R.id.adress_ll, R.id.huodong}) {
            assertTrue(issue.findViewById(id).findViewById(R.id.left_title_tv).getHeight() > 0);
            tap(issue.findViewById(id));
        }
        TestApp.confirmDialog();
        // The confirmed time period shows as the row's value text.
        assertTrue(issue.findViewById(R.id.huodong).findViewById(R.id.right_title_tv).getHeight() > 0);
        View tile = row(issue.findViewById(R.id.issue_exchange_imgs_rv), 0);
        // The picture tile's image ends inside its cell.
        assertTrue(tile.findViewById(R.id.item_pic_select_img_iv).getRight() <= tile.getWidth());
        tap(tile.findViewById(R.id.item_pic_select_img_iv));

        // the friends tab: badges beside their labels, the friend's row with its pictures
        tap(main.findViewById(R.id.main_tab_friends));
        ViewGroup newFriends = main.findViewById(R.id.frients_rl1);
        // The new-friend badge sits to the right of the row's first child, its label.
        assertTrue(newFriends.findViewById(R.id.new_friend).getLeft() >= newFriends.getChildAt(0).getRight());
        View friend = row((RecyclerView) ((View) newFriends.getParent()).findViewById(R.id.recycleview), 0);
        // The friend's row shows its larger picture wider than the smaller one.
        assertTrue(friend.findViewById(R.id.adapter_friends_img2).getWidth() > friend.findViewById(R.id.adapter_friends_img3).getWidth());

        // the friend's profile and settings
        MaterialActivity profile = TestApp.open(MaterialActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MaterialActivity.class).putExtra("friendId", TestApp.userId(backend, poster)));
        ImageView settings = profile.findViewById(R.id.title_bar_right_image);
        waitFor(() -> settings.getVisibility() == View.VISIBLE);
        // The settings icon's colour differs from its bar's background, so the icon stays visible.
        assertNotEquals(colorOf(((View) settings.getParent()).getBackground()), colorOf(settings.getDrawable()));
        assertNotNull(((ImageView) profile.findViewById(R.id.mine_edit_iv)).getDrawable());
        tap(row(profile.findViewById(R.id.recycleview), 0));
        tap(settings);
        FriendSettingActivity setting = TestApp.open(FriendSettingActivity.class, TestApp.nextStarted());
        ImageView blacklisted = setting.findViewById(R.id.setting_img);
        // The blacklist switch image sits in the right half of its row.
        assertTrue(blacklisted.getDrawable() != null && blacklisted.getLeft() > ((View) blacklisted.getParent()).getWidth() / 2);
        tap(setting.findViewById(R.id.setting_rl));

        // my goods, with an offer: its flag, its offers, the row itself
        IssueActivity issued = Robolectric.buildActivity(IssueActivity.class).setup().get();
        // The first tab of the publisher's list holds the user's goods, whose row shows the offer
        // flag saved earlier.
        View goods = row(issued.findViewById(R.id.recycleview), 0);
        assertTrue(goods.findViewById(R.id.new_auction).getWidth() > 0);
        tap(goods.findViewById(R.id.ll_issue_exchange));
        tap(goods.findViewById(R.id.tv_exchange));

        // an offer of my goods for the poster's: the confirmation asks its question
        WantActivity want = Robolectric.buildActivity(WantActivity.class, new Intent(RuntimeEnvironment.getApplication(), WantActivity.class)
                .putExtra("passiveGoodsId", "1").putExtra("passiveHxName", "").putExtra("userId", "")).setup().get();
        tap(row(want.findViewById(R.id.recycleview), 0).findViewById(R.id.tv_exchange));
        // The confirmation dialog's window is at least 280 pixels wide, so its question has room.
        assertTrue(dialogView(R.id.tv_sure).getRootView().getWidth() >= 280);
        tap(dialogView(R.id.tv_cancel));

        // the won share's review tags: the chosen one stays readable
        JoinActivity join = Robolectric.buildActivity(JoinActivity.class).setup().get();
        // The second tab holds the share the app user won.
        join.<ViewPager>findViewById(R.id.viewPager).setCurrentItem(1, false);
        tap(row(currentList(join), 0).findViewById(R.id.an_adapter_tv2));
        View tag = row((RecyclerView) dialogView(R.id.recycleview), 1);
        tap(tag);
        // The row is looked up again after the tap because the list rebinds it.
        TextView chosen = row((RecyclerView) dialogView(R.id.recycleview), 1).findViewById(R.id.dialog_tv);
        // The chosen tag's text colour differs from its background colour.
        assertNotEquals(chosen.getCurrentTextColor(), colorOf(chosen.getBackground()));

        // the win's system message: the delete question comes before its answers
        SystemMessageActivity messages = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        // A long press on the win's message opens the delete dialog.
        row(messages.findViewById(R.id.rv_message), 0).performLongClick();
        // The prompt ends above the top of the confirm button.
        assertTrue(dialogView(R.id.tv_tishi).getBottom() <= dialogView(R.id.tv_sure).getTop());

        // the map: the marker marks a point, it does not cover the map
        TestApp.setDeviceLocation(39.92, 116.45);
        MapViewActivity map = Robolectric.buildActivity(MapViewActivity.class).setup().get();
        MapView mapView = map.findViewById(R.id.map);
        // The map's first child is its marker, so the looper runs until the marker is laid out.
        waitFor(() -> mapView.getChildCount() > 0 && mapView.getChildAt(0).getWidth() > 0);
        assertTrue(mapView.getChildAt(0).getWidth() < mapView.getWidth());
    }

    @Test
    public void aTapOnARunningShareOfMineCancelsNothing() {
        // five running shares below five that have not started
        for (int i = 0; i < 10; i++) {
            TestApp.publishShare(backend, me, "我的书" + i);
            // The clock moves 601 seconds only after the fifth share (i == 4), so the first five
            // shares are running and the last five have not started.
            backend.advanceClock(i == 4 ? 601 : 0);
        }
        IssueActivity issued = Robolectric.buildActivity(IssueActivity.class).setup().get();
        // The second tab lists the user's shares.
        issued.<ViewPager>findViewById(R.id.viewPager).setCurrentItem(1, false);
        RecyclerView shares = currentList(issued);
        // Waits until the list has its first row before scrolling.
        row(shares, 0);
        // the last row takes the place of a row of a share that has not started
        while (shares.findViewHolderForAdapterPosition(9) == null) {
            // Scrolls a page at a time until position 9 is bound, so its row is recycled from a
            // row scrolled off above.
            shares.scrollBy(0, shares.getHeight());
        }
        TextView running = row(shares, 9).findViewById(R.id.item_issue_share_cancel_tv);
        // The row at position 9 is a running share, which shows its status instead of a cancel
        // action.
        assertEquals("进行中", running.getText().toString());
        // a listener left from the other share's row would cancel that share
        assertFalse(running.hasOnClickListeners());
    }
}
