/*
 * Drives the home screens under Robolectric against a backend started fresh for each test,
 * checking listings, paging, search, the guide page and the tabs. setUp seeds one account with
 * fourteen goods and one share, then signs up a second account that every test logs in as.
 * tearDown stops the backend. Tests open screens through TestApp helpers, follow the intent each
 * click starts, and poll with waitFor because the lists fill only after the server replies. Two
 * tests hold the backend's monitor while screens are built and destroyed, then check that late
 * replies break nothing.
 */
package com.ralvefen.yiwuhuanwu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralvefen.yiwuhuanwu.home.Activity.ClassifyActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.DetailActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.GuideActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.NearbyActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.SearchActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.SwopShoppingActivity;

import com.ralvefen.yiwuhuanwu.home.Activity.MainActivity;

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

import static com.ralvefen.yiwuhuanwu.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Made in setUp and stopped in tearDown, so each test talks to its own server.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startServer();
        String other = TestApp.signUp(backend, "13900000001", "secret1");
        // Twelve goods at one spot plus the two below make fourteen. With pages of ten, as the
        // tests expect, the home list shows 10 at first and 14 after one pull up.
        for (int i = 1; i <= 12; i++) {
            TestApp.publishGoods(backend, other, "物品" + i, "39.9", "116.4");
        }
        // Far from the other goods; nearbyListsByDistanceFromTheDevice puts the device exactly
        // here, so this item comes first at 0.00 km.
        TestApp.publishGoods(backend, other, "远处的自行车", "31.2", "121.5");
        // Published last of the seed, so the home list, newest first, shows it at position 0.
        TestApp.publishGoods(backend, other, "近处的台灯", "39.91", "116.41");
        TestApp.publishShare(backend, other, "送一本书");
        // The viewer account publishes nothing, so every listing it sees belongs to the first
        // account.
        TestApp.signUp(backend, "13900000002", "secret1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void homeListsGoodsAndSharesAndLoadsMore() {
        // Built with a controller rather than TestApp.open, because the test later pauses and
        // resumes this same screen.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                TestApp.logIn("13900000002", "secret1")).setup();
        MainActivity main = screen.get();
        RecyclerView goods = main.findViewById(R.id.recycleview);
        // Ten rows is the first page out of the fourteen seeded goods.
        waitFor(() -> goods.getAdapter().getItemCount() == 10);
        assertEquals("近处的台灯", ((TextView) goods.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.exchange_item_tv)).getText().toString());
        // Switches to the shares list, which holds the single seeded share.
        TestApp.click(main, R.id.home_ll2);
        RecyclerView shares = main.findViewById(R.id.recycleview_share);
        assertEquals(View.VISIBLE, shares.getVisibility());
        waitFor(() -> shares.getAdapter().getItemCount() == 1);

        TestApp.click(main, R.id.home_ll1);
        // at the end of the list, a pull up loads the next page; a pull down refreshes from page 1,
        // with goods published since
        View refresh = main.findViewById(R.id.refreshLayout);
        ((View) goods.getParent().getParent()).scrollTo(0, 100000);
        // Dragging from 400 to 100 moves up; this is the pull up that loads page two, giving 10 +
        // 4 = 14.
        TestApp.drag(refresh, 400, 100);
        waitFor(() -> goods.getAdapter().getItemCount() == 14);
        // A third account publishes a newer item, so a pull down must show it first.
        TestApp.publishGoods(backend, TestApp.signUp(backend, "13900000003", "secret1"), "最新的风扇", "39.9", "116.4");
        ((View) goods.getParent().getParent()).scrollTo(0, 0);
        // The reverse drag is the pull down that reloads page one.
        TestApp.drag(refresh, 100, 400);
        waitFor(() -> "最新的风扇".equals(((TextView) goods.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.exchange_item_tv)).getText().toString()));
        // The refresh replaces the rows instead of adding to them, so the count is back to one
        // page of 10, not 14 + 1.
        assertEquals(10, goods.getAdapter().getItemCount());
        ((View) goods.getParent().getParent()).scrollTo(0, 100000);
        TestApp.drag(refresh, 400, 100);
        // Fifteen goods now exist, so page two adds the remaining 5.
        waitFor(() -> goods.getAdapter().getItemCount() == 15);
        // back from another screen, the list starts again from its first page
        screen.pause().resume();
        // Both checks sit in one condition, so the wait ends only once the reset list is in place
        // with the newest item on top.
        waitFor(() -> goods.getAdapter().getItemCount() == 10 && "最新的风扇".equals(((TextView) goods
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.exchange_item_tv)).getText().toString()));
    }

    @Test
    public void categoryOpensItsListing() {
        MainActivity main = TestApp.open(MainActivity.class, TestApp.logIn("13900000002", "secret1"));
        TestApp.click(main, R.id.home_fenlei_l1);
        // nextStarted hands over the intent the click started, which opens the category screen.
        ClassifyActivity classify = TestApp.open(ClassifyActivity.class, TestApp.nextStarted());
        RecyclerView children = classify.findViewById(R.id.recycleview);
        // The server lists three sub-categories under the first category.
        waitFor(() -> children.getAdapter().getItemCount() == 3);
        TestApp.clickItem(children, 0);
        // The listing intent carries the chosen sub-category as strings, and the nearby screen
        // built next reads them.
        Intent listing = TestApp.nextStarted();
        assertEquals("1", listing.getStringExtra("type"));
        assertEquals("101", listing.getStringExtra("classTwoid"));
        assertEquals("手机", listing.getStringExtra("title"));

        ActivityController<NearbyActivity> screen = Robolectric.buildActivity(NearbyActivity.class, listing).setup();
        NearbyActivity nearby = screen.get();
        waitFor(() -> itemCount(nearby) == 10);
        // at the end of the list, a pull up loads the next page
        RecyclerView list = firstPageList(nearby);
        // Scrolling to the tenth row and waiting until the list cannot scroll down puts it at its
        // end, where a pull up counts.
        list.scrollToPosition(9);
        waitFor(() -> !list.canScrollVertically(1));
        // The drag is made on the list's parent, the layout that handles the pull.
        TestApp.drag((View) list.getParent(), 400, 100);
        waitFor(() -> itemCount(nearby) == 14);
        // back on the screen, the list starts again from its first page, with the same spacing
        screen.pause().resume();
        waitFor(() -> itemCount(nearby) == 10);
        // Returning to the screen must not add a second spacing decoration to the list.
        assertEquals(1, list.getItemDecorationCount());
        // the screen that the system makes again lists the same
        screen.recreate();
        // screen.get() is read anew, since recreate swaps in a new activity instance.
        waitFor(() -> itemCount(screen.get()) == 10);
    }

    @Test
    public void nearbyListsByDistanceFromTheDevice() {
        // Set before the screen opens, so its first request already uses this position, which is
        // the bicycle's spot.
        TestApp.setDeviceLocation(31.2, 121.5);
        MainActivity main = TestApp.open(MainActivity.class, TestApp.logIn("13900000002", "secret1"));
        TestApp.click(main, R.id.home_shouye_l1);
        NearbyActivity nearby = TestApp.open(NearbyActivity.class, TestApp.nextStarted());
        waitFor(() -> itemCount(nearby) == 10);
        RecyclerView list = firstPageList(nearby);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("远处的自行车", ((TextView) first.findViewById(R.id.exchange_item_tv)).getText().toString());
        // The distance to the bicycle is zero, formatted with two decimals.
        assertEquals("距离0.00km", ((TextView) first.findViewById(R.id.exchange_item_tv2)).getText().toString());
    }

    @Test
    public void searchFindsATitleAndAnEmptySearchShowsNothing() {
        MainActivity main = TestApp.open(MainActivity.class, TestApp.logIn("13900000002", "secret1"));
        TestApp.click(main, R.id.home_suosou_img);
        // A controller is kept so the screen can be recreated mid-test.
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class, TestApp.nextStarted()).setup();
        TestApp.type(screen.get(), R.id.add_edit, "台灯");
        TestApp.click(screen.get(), R.id.add_sousuo_img);
        // Only the lamp's title contains the search word.
        waitFor(() -> itemCount(screen.get()) == 1);

        // turned, the screen is made again, and searches on
        SearchActivity search = screen.recreate().get();
        // Input made only of spaces counts as empty, so a toast asks for search text.
        TestApp.type(search, R.id.add_edit, "   ");
        TestApp.click(search, R.id.add_sousuo_img);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        TestApp.type(search, R.id.add_edit, "没有这个东西");
        TestApp.click(search, R.id.add_sousuo_img);
        // No match yields an empty list rather than leaving the old row.
        waitFor(() -> itemCount(search) == 0);
    }

    @Test
    public void repliesThatComeAfterTheScreenClosedChangeNoView() throws Exception {
        Intent home = TestApp.logIn("13900000002", "secret1");
        // Two first-page replies of size one, share recommendations then goods, are joined into
        // one string so both ids can be cut out below.
        String firsts = TestApp.call(backend, "Together", "api_name", "homeRcommend", "type", "2", "page", "1", "size", "1")
                + TestApp.call(backend, "Together", "api_name", "homeRcommend", "type", "1", "page", "1", "size", "1");
        Context app = RuntimeEnvironment.getApplication();
        RecyclerView.Adapter<?> goods;
        RecyclerView.Adapter<?> nearbyGoods;
        // the server answers only once the screens are gone
        synchronized (backend) {
            // The home screen is destroyed right after setup; its adapter is kept to see whether
            // its reply still lands.
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, home).setup();
            goods = ((RecyclerView) main.get().findViewById(R.id.recycleview)).getAdapter();
            main.pause().stop().destroy();
            // Built without an intent.
            ActivityController<NearbyActivity> nearby = Robolectric.buildActivity(NearbyActivity.class).setup();
            // Zero, not -1, means the page and its empty adapter exist although no reply has come
            // yet.
            waitFor(() -> itemCount(nearby.get()) == 0);
            nearbyGoods = firstPageList(nearby.get()).getAdapter();
            nearby.pause().stop().destroy();
            // The lazy pattern keeps the first share_id in the joined replies. If nothing matches,
            // replaceAll returns the whole string unchanged.
            Robolectric.buildActivity(DetailActivity.class, new Intent(app, DetailActivity.class)
                    .putExtra("shareId", firsts.replaceAll(".*?\"share_id\":\"([^\"]+)\".*", "$1"))).setup().pause().stop().destroy();
            // The greedy pattern keeps the last "id" value, which lies in the goods reply because
            // that reply was appended second. share_id does not match, since an underscore, not a
            // quote, comes before id.
            Robolectric.buildActivity(SwopShoppingActivity.class, new Intent(app, SwopShoppingActivity.class)
                    .putExtra("goodsId", firsts.replaceAll(".*\"id\":\"([^\"]+)\".*", "$1"))).setup().pause().stop().destroy();
        }
        // Replies reach the adapters of screens already destroyed, and both fill to a page of 10.
        waitFor(() -> goods.getItemCount() == 10 && nearbyGoods.getItemCount() == 10);
        // The pause and the idle give late callbacks time to be posted and then run them on the
        // main looper, so an error touching a dead view would fail the test.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void guideShowsTheServersText() {
        MainActivity main = TestApp.open(MainActivity.class, TestApp.logIn("13900000002", "secret1"));
        TestApp.click(main, R.id.home_zhinan_l1);
        GuideActivity guide = TestApp.open(GuideActivity.class, TestApp.nextStarted());
        WebView web = guide.findViewById(R.id.weibo);
        // Robolectric records loadDataWithBaseURL calls on the shadow; null means the page has not
        // yet been handed the server's text.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("新手指南"));
    }

    @Test
    public void friendsAndMineTabsOpen() {
        MainActivity main = TestApp.open(MainActivity.class, TestApp.logIn("13900000002", "secret1"));
        TestApp.click(main, R.id.main_tab_friends);
        // The friends tab shows its layout at once, with no server wait.
        assertEquals(View.VISIBLE, main.findViewById(R.id.frients_rl1).getVisibility());
        TestApp.click(main, R.id.main_tab_mine);
        TextView name = main.findViewById(R.id.mine_name_tv);
        // The mine tab's name arrives from the server, hence the wait.
        waitFor(() -> "用户0002".equals(name.getText().toString()));
    }

    /** The list of the exchange page, the first of the screen's pages. */
    private static RecyclerView firstPageList(Activity activity) {
        // Searching from the pager limits the lookup to its pages.
        return activity.findViewById(R.id.viewPager).findViewById(R.id.recycleview);
    }

    /** The rows of the exchange page, or -1 before it has its list. */
    private static int itemCount(Activity activity) {
        RecyclerView list = firstPageList(activity);
        // Returning -1 lets a wait for 0 tell an empty list from one not yet built.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
