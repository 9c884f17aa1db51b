/*
 * Robolectric tests of the goods-exchange screens, each run against a local backend that setUp
 * starts and tearDown stops. Setup signs up two accounts, publishes one goods item for the first,
 * and opens MainActivity logged in as the second, so each test begins on the second user's home
 * screen. Tests drive screens by clicks and by faked activity results. They wait through
 * TestApp.waitFor on toasts, list sizes and view state. Outcomes are checked both in the UI and by
 * querying the backend's goods API directly through myGoods.
 */
package com.ralvefen.yiwuhuanwu;

import android.content.Intent;
import android.location.Address;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.lzy.imagepicker.ImagePicker;
import com.ralvefen.yiwuhuanwu.chat.activity.ChatActivity;
import com.ralvefen.yiwuhuanwu.helper.UserHelper;
import com.ralvefen.yiwuhuanwu.home.Activity.ExchangetActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.FriendsCircleActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.MainActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.MaterialActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.SwopShoppingActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.WantActivity;
import com.ralvefen.yiwuhuanwu.mine.activity.IssueActivity;
import com.ralvefen.yiwuhuanwu.mine.activity.IssueExchangeMassageActivity;
import com.ralvefen.yiwuhuanwu.mine.activity.IssueShareActivity;
import com.ralvefen.yiwuhuanwu.mine.activity.MapViewActivity;
import com.ralvefen.yiwuhuanwu.mine.activity.UndercarriageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Locale;

import backend.Backend;

import static com.ralvefen.yiwuhuanwu.TestApp.click;
import static com.ralvefen.yiwuhuanwu.TestApp.row;
import static com.ralvefen.yiwuhuanwu.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {
    private Backend backend;
    /**
     * Value returned by signUp for the first account; it is passed where the other calls take a
     * token, and resolved to a user id with TestApp.userId.
     */
    private String other;
    /**
     * Home screen of the logged-in second user; it stays alive while other screens are opened, so
     * tests keep clicking its tabs.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startServer();
        other = TestApp.signUp(backend, "13700000001", "secret1");
        TestApp.publishGoods(backend, other, "旧相机", "39.9", "116.4");
        TestApp.signUp(backend, "13700000002", "secret1");
        // The logged-in user is the second account, so the goods published above belong to someone
        // else.
        main = TestApp.open(MainActivity.class, TestApp.logIn("13700000002", "secret1"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private String myGoods() {
        // Returns the raw JSON of the current user's goods list, read by token from UserHelper, so
        // assertions work on the backend's state rather than on screens.
        return TestApp.call(backend, "goods", "api_name", "goodsList", "token", UserHelper.get().getToken());
    }

    private SwopShoppingActivity openOthersGoods() {
        RecyclerView goods = main.findViewById(R.id.recycleview);
        // The home list fills asynchronously; clicking before its single item arrives would find
        // no row.
        waitFor(() -> goods.getAdapter().getItemCount() == 1);
        TestApp.clickItem(goods, 0);
        // The detail screen is opened from the intent the click produced, then held until its
        // title shows the published goods, because the detail loads after setup.
        SwopShoppingActivity detail = TestApp.open(SwopShoppingActivity.class, TestApp.nextStarted());
        TextView title = detail.findViewById(R.id.tv_title);
        waitFor(() -> "旧相机".equals(title.getText().toString()));
        return detail;
    }

    @Test
    public void goodsDetailCollectShareAndContact() {
        SwopShoppingActivity detail = openOthersGoods();
        assertEquals("¥ 12", ((TextView) detail.findViewById(R.id.swop_tv2)).getText().toString());

        click(detail, R.id.swop_img2);
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        click(detail, R.id.swop_img3);
        // Item 1 of the share dialog is chosen; with no WeChat client in the test environment, the
        // toast reports that sharing failed.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("分享失败没有安装微信客户端", ShadowToast.getTextOfLatestToast());

        // not friends: contacting the owner opens the owner's profile
        click(detail, R.id.fasong_xiaoxi);
        assertEquals(MaterialActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        click(detail, R.id.ll_msg);
        // The second contact button carries the owner's backend user id as friendId.
        assertEquals(TestApp.userId(backend, other), TestApp.nextStarted().getStringExtra("friendId"));
    }

    @Test
    public void goodsThatFailToLoadSayWhyAndTheirButtonsWait() {
        // The screen is opened directly with a goodsId extra; the awaited toast shows the backend
        // reports no such goods.
        SwopShoppingActivity detail = TestApp.open(SwopShoppingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SwopShoppingActivity.class).putExtra("goodsId", "999"));
        waitFor(() -> "物品不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Every action button is clicked while the detail is empty, and none may start a screen,
        // which the null next-started intent confirms.
        for (int button : new int[]{R.id.ll_msg, R.id.swop_img2, R.id.swop_img3, R.id.fasong_xiaoxi}) {
            click(detail, button);
        }
        assertNull(TestApp.nextStarted());
    }

    @Test
    public void friendsChatAboutGoods() {
        // Making the two accounts friends first changes the contact button's target from the
        // profile screen to the chat screen.
        TestApp.befriend(backend, UserHelper.get().getToken(), other);
        SwopShoppingActivity detail = openOthersGoods();
        click(detail, R.id.fasong_xiaoxi);
        Intent chat = TestApp.nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is addressed by an id with the "hx" prefix, not by the backend user id used for
        // profiles.
        assertTrue(chat.getStringExtra("userId").startsWith("hx"));
    }

    @Test
    public void publishExchangeGoodsAfterTheScreensChecks() throws Exception {
        click(main, R.id.main_tab_mine);
        click(main, R.id.mine_issue_ll);
        TestApp.clickInDialog(R.id.bottom_dialog_album_tv);
        Intent publish = TestApp.nextStarted();
        // The album entry of the bottom dialog starts the publish screen with type 2 in the
        // intent.
        assertEquals(2, publish.getIntExtra("type", 1));
        IssueShareActivity issue = TestApp.open(IssueShareActivity.class, publish);

        // Each press of the submit button before a field is filled shows one validation toast. The
        // order checked is pictures, title, category, address, description, then price.
        click(issue, R.id.issue_exchange_sure_tv);
        assertEquals("请选择图片!", ShadowToast.getTextOfLatestToast());
        RecyclerView pictures = issue.findViewById(R.id.issue_exchange_imgs_rv);
        waitFor(() -> pictures.findViewHolderForAdapterPosition(0) != null);
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_pic_select_img_iv).performClick();
        // Fakes the image picker's reply with two picked images; afterwards the adapter holds
        // three items, one more than the picture count.
        shadowOf(issue).receiveResult(shadowOf(issue).getNextStartedActivityForResult().intent,
                ImagePicker.RESULT_CODE_ITEMS, TestApp.pickedImages(2));
        assertEquals(3, pictures.getAdapter().getItemCount());

        click(issue, R.id.issue_exchange_sure_tv);
        assertEquals("请输入标题!", ShadowToast.getTextOfLatestToast());
        TestApp.type(issue, R.id.share_edit, "九成新台灯");
        click(issue, R.id.issue_exchange_sure_tv);
        assertEquals("请输入选择商品分类!", ShadowToast.getTextOfLatestToast());
        // The click is retried inside the wait until a dialog is left showing. This keeps the test
        // independent of when the screen becomes ready to open it.
        waitFor(() -> {
            click(issue, R.id.fenlei);
            return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
        });
        TestApp.confirmDialog();
        click(issue, R.id.issue_exchange_sure_tv);
        assertEquals("请选择地址!", ShadowToast.getTextOfLatestToast());
        click(issue, R.id.adress_ll);
        // The address result carries a name and coordinates under the extras the map screen
        // returns.
        shadowOf(issue).receiveResult(shadowOf(issue).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra("address", "北京市朝阳区").putExtra("mLatitude", 39.92).putExtra("mLongitude", 116.45));
        click(issue, R.id.issue_exchange_sure_tv);
        assertEquals("请输入描述物品的内容!", ShadowToast.getTextOfLatestToast());
        TestApp.type(issue, R.id.issue_exchange_describe_et, "可以正常使用");
        click(issue, R.id.issue_exchange_sure_tv);
        assertEquals("请输入价格!", ShadowToast.getTextOfLatestToast());
        // While the price is still missing, nothing has reached the backend: the goods list is
        // empty.
        assertEquals("{\"code\":200,\"msg\":\"成功\",\"data\":[]}", myGoods());

        click(issue, R.id.valoue);
        ((EditText) TestApp.inDialog(R.id.dialog_edit_et)).setText(".");
        TestApp.clickInDialog(R.id.dialog_edit_sure_tv);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ((EditText) TestApp.inDialog(R.id.dialog_edit_et)).setText("35");
        TestApp.clickInDialog(R.id.dialog_edit_sure_tv);
        click(issue, R.id.issue_exchange_sure_tv);
        waitFor(() -> myGoods().contains("九成新台灯"));
        // Entering "35" is stored by the backend as "35.0".
        assertTrue(myGoods().contains("\"price\":\"35.0\""));
        // Splitting on the storage URL yields one more piece than occurrences. For example, "a URL
        // b URL c" gives 3 pieces, so 2 uploaded pictures.
        assertEquals(2, myGoods().split("http://main.backend.example/storage/goods/").length - 1);
    }

    @Test
    @Config(shadows = TestApp.Geocoding.class)
    public void mapReturnsThePickedAddress() {
        TestApp.setDeviceLocation(39.92, 116.45);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("北京市");
        address.setLocality("北京市");
        address.setSubLocality("朝阳区");
        address.setThoroughfare("建国路");
        address.setFeatureName("国贸");
        // The list holds this same Address object, and the test later changes its fields in place,
        // so the next lookup reports the changed address.
        TestApp.Geocoding.addresses = Collections.singletonList(address);

        MapViewActivity map = Robolectric.buildActivity(MapViewActivity.class).setup().get();
        TextView shown = map.findViewById(R.id.tv_address);
        // The shown text joins admin area, locality, sublocality, thoroughfare and feature name in
        // that order: "北京市" + "北京市" + "朝阳区" + "建国路" + "国贸".
        waitFor(() -> "北京市北京市朝阳区建国路国贸".equals(shown.getText().toString()));
        // panned to a street with no point of interest: that street and its point go back
        address.setFeatureName(null);
        address.setSubLocality("海淀区");
        address.setThoroughfare("中关村大街");
        ((MapView) map.findViewById(R.id.map)).getMap().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(39.98, 116.31)));
        waitFor(() -> "北京市北京市海淀区中关村大街".equals(shown.getText().toString()));
        click(map, R.id.tv_ok);
        // The result carries the shown text and the camera's new target coordinates, not the
        // device location set at the start.
        Intent result = shadowOf(map).getResultIntent();
        assertEquals("北京市北京市海淀区中关村大街", result.getStringExtra("address"));
        assertEquals(39.98, result.getDoubleExtra("mLatitude", 0), 1e-9);
        assertEquals(116.31, result.getDoubleExtra("mLongitude", 0), 1e-9);
    }

    @Test
    public void myGoodsOffTheShelfAndBackOn() {
        TestApp.publishGoods(backend, UserHelper.get().getToken(), "我的自行车", "39.9", "116.4");
        click(main, R.id.main_tab_mine);
        click(main, R.id.mine_my_issue_ll);
        IssueActivity issued = TestApp.open(IssueActivity.class, TestApp.nextStarted());
        RecyclerView mine = issued.findViewById(R.id.recycleview);
        // The adapter is checked before its count, so the wait tolerates a list that has not been
        // given an adapter yet.
        waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getItemCount() == 1 && mine.findViewHolderForAdapterPosition(0) != null);
        mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_issue_exchange_out_tv).performClick();
        waitFor(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()));
        // Taking the goods down removes it from the published list without reopening the screen.
        waitFor(() -> mine.getAdapter().getItemCount() == 0);

        // The undercarriage entry is reached through the still-open home screen, not through the
        // publications screen.
        click(main, R.id.mine_undercarriage_ll);
        UndercarriageActivity off = TestApp.open(UndercarriageActivity.class, TestApp.nextStarted());
        RecyclerView offList = off.findViewById(R.id.undercarriage_rv);
        waitFor(() -> offList.getAdapter().getItemCount() == 1 && offList.findViewHolderForAdapterPosition(0) != null);
        offList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_undercarriage_out_tv).performClick();
        waitFor(() -> "上架成功!".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> offList.getAdapter().getItemCount() == 0);
        // Putting the goods back on the shelf returns it to the user's goods list on the backend.
        assertTrue(myGoods().contains("我的自行车"));
    }

    @Test
    public void takenDownGoodsEditedAndPublishedAgain() throws Exception {
        String me = UserHelper.get().getToken();
        TestApp.publishGoods(backend, me, "我的自行车", "39.9", "116.4");
        TestApp.call(backend, "goods", "api_name", "goods_update_status", "token", me,
                "goods_id", myGoods().replaceAll(".*\"id\":\"([^\"]+)\".*", "$1"), "status", "1");
        TestApp.setDeviceLocation(39.92, 116.45);
        click(main, R.id.main_tab_mine);
        click(main, R.id.mine_undercarriage_ll);
        UndercarriageActivity off = TestApp.open(UndercarriageActivity.class, TestApp.nextStarted());
        RecyclerView offList = off.findViewById(R.id.undercarriage_rv);
        waitFor(() -> offList.getAdapter().getItemCount() == 1 && offList.findViewHolderForAdapterPosition(0) != null);
        offList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_undercarriage_edit_tv).performClick();

        // The edit screen is filled from the goods taken down, which the title field shows.
        IssueExchangeMassageActivity edit = TestApp.open(IssueExchangeMassageActivity.class, TestApp.nextStarted());
        assertEquals("我的自行车", ((EditText) edit.findViewById(R.id.share_edit)).getText().toString());
        TestApp.type(edit, R.id.share_edit, "我的山地自行车");
        RecyclerView pictures = edit.findViewById(R.id.issue_exchange_imgs_rv);
        waitFor(() -> pictures.findViewHolderForAdapterPosition(0) != null);
        // two pictures, one more, and the first taken out again: two go up
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_pic_select_img_iv).performClick();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent,
                ImagePicker.RESULT_CODE_ITEMS, TestApp.pickedImages(2));
        // Row 2 is the item after the two pictures just picked, and it opens the picker again.
        row(pictures, 2).findViewById(R.id.item_pic_select_img_iv).performClick();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent,
                ImagePicker.RESULT_CODE_ITEMS, TestApp.pickedImages(1));
        row(pictures, 0).findViewById(R.id.item_pic_select_close_iv).performClick();
        waitFor(() -> {
            click(edit, R.id.fenlei);
            return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
        });
        TestApp.confirmDialog();
        click(edit, R.id.adress_ll);
        // This address result carries no coordinates, unlike the one on the publish screen.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra("address", "北京市朝阳区"));
        TestApp.type(edit, R.id.issue_exchange_describe_et, "换了新轮胎");
        click(edit, R.id.issue_exchange_sure_tv);
        waitFor(() -> myGoods().contains("我的山地自行车"));
        // Counted as in the publish test, the re-published goods holds exactly two uploaded
        // pictures.
        assertEquals(2, myGoods().split("http://main.backend.example/storage/goods/").length - 1);
    }

    @Test
    public void offerMyGoodsForAFriendsAndSeeTheOffer() {
        String me = UserHelper.get().getToken();
        TestApp.befriend(backend, me, other);
        TestApp.publishGoods(backend, me, "我的吉他", "39.9", "116.4");
        click(main, R.id.main_tab_friends);
        click(main, R.id.frients_rl2);
        FriendsCircleActivity circle = TestApp.open(FriendsCircleActivity.class, TestApp.nextStarted());
        RecyclerView posts = circle.findViewById(R.id.recycleview);
        waitFor(() -> posts.getAdapter().getItemCount() == 1 && posts.findViewHolderForAdapterPosition(0) != null);
        // The friends circle shows the friend's goods, and its "want" button opens a list of the
        // user's own goods to offer.
        posts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_want).performClick();

        WantActivity want = TestApp.open(WantActivity.class, TestApp.nextStarted());
        RecyclerView mine = want.findViewById(R.id.recycleview);
        waitFor(() -> mine.getAdapter().getItemCount() == 1 && mine.findViewHolderForAdapterPosition(0) != null);
        mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_exchange).performClick();
        TestApp.clickInDialog(R.id.tv_sure);
        // Confirming the offer finishes the screen, after which the toast reports the request was
        // sent.
        waitFor(want::isFinishing);
        assertEquals("交换请求已发送", ShadowToast.getTextOfLatestToast());

        // at login the owner is told: the mine tab's badge, and the 新 flag on the goods among their publications
        ActivityController<MainActivity> ownersMain = Robolectric.buildActivity(MainActivity.class,
                TestApp.switchUser("13700000001", "secret1")).setup();
        MainActivity owner = ownersMain.get();
        click(owner, R.id.main_tab_mine);
        View badge = owner.findViewById(R.id.new_auction); // the friends tab, with its own, is not open
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        click(owner, R.id.mine_my_issue_ll);
        IssueActivity issued = TestApp.open(IssueActivity.class, TestApp.nextStarted());
        RecyclerView theirs = issued.findViewById(R.id.recycleview);
        waitFor(() -> theirs.getAdapter() != null && theirs.getAdapter().getItemCount() == 1 && theirs.findViewHolderForAdapterPosition(0) != null);
        View flag = theirs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.new_auction);
        assertEquals(View.VISIBLE, flag.getVisibility());
        theirs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_exchange).performClick();
        // Opening the offers from the row clears its flag in place.
        waitFor(() -> theirs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.new_auction).getVisibility() == View.GONE);
        // Pausing and resuming refreshes the home screen, and the mine-tab badge is then hidden as
        // well.
        ownersMain.pause().resume();
        assertEquals(View.GONE, badge.getVisibility());
        // The row's click started the offers screen, which lists the goods offered in exchange.
        ExchangetActivity offers = TestApp.open(ExchangetActivity.class, TestApp.nextStarted());
        RecyclerView offered = offers.findViewById(R.id.recycleview);
        waitFor(() -> offered.getAdapter().getItemCount() == 1 && offered.findViewHolderForAdapterPosition(0) != null);
        assertEquals("我的吉他", ((TextView) offered.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
    }
}
