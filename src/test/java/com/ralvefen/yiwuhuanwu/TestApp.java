package com.ralvefen.yiwuhuanwu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.ralvefen.yiwuhuanwu.helper.UserHelper;
import com.ralvefen.yiwuhuanwu.home.Activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' shared set-up: the replacement server started in the test JVM, the app's HTTP
 * pointed at it through the proxy settings, and the steps a user takes to get in.
 */
public final class TestApp {
    private TestApp() {
    }

    /** A fresh server for one test. */
    public static Backend startServer() throws IOException {
        Backend backend = new Backend(Paths.get("stubs", "backend"));
        backend.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        return backend;
    }

    /** Runs the main looper until the condition holds: replies come from OkHttp's threads. */
    public static void waitFor(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 500; i++) {
                // a frame's worth of the main looper's time, so that views are laid out too
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Calls the server directly, as another user's phone would: returns the reply's JSON. */
    public static String call(Backend backend, String controller, String... params) {
        return backend.call(controller, form(params), new HashMap<>());
    }

    /** A form of the fields given as name, value, name, value... */
    private static Map<String, String> form(String... params) {
        Map<String, String> form = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            form.put(params[i], params[i + 1]);
        }
        return form;
    }

    /** Calls the IM cloud directly, as another user's phone would: returns the reply's JSON. */
    public static String imCall(Backend backend, String name, String... params) {
        return backend.imCall(name, form(params));
    }

    /** Another user's phone signed in to the IM cloud (its app token changes): the session its calls carry. */
    public static String imSession(Backend backend, String mobile, String password) {
        String profile = call(backend, "Public", "api_name", "login", "mobile", mobile, "password", password);
        return imCall(backend, "login", "user", profile.replaceAll(".*\"hx_name\":\"([^\"]+)\".*", "$1"),
                "password", profile.replaceAll(".*\"hx_password\":\"([^\"]+)\".*", "$1"))
                .replaceAll(".*\"session\":\"([^\"]+)\".*", "$1");
    }

    /** Calls the server with one image in the img[] field, as the publishing screens send it. */
    public static String callWithImage(Backend backend, String controller, String... params) {
        Map<String, List<Backend.Upload>> files = new HashMap<>();
        files.put("img[]", Collections.singletonList(new Backend.Upload("a.png", "image/png", new byte[]{1, 2, 3})));
        return backend.call(controller, form(params), files);
    }

    /** Another user's exchange goods, published through the server. */
    public static String publishGoods(Backend backend, String token, String title, String lat, String lng) {
        return callWithImage(backend, "goods", "api_name", "goods_add", "token", token, "title", title, "cat_id_1", "1",
                "cat_id_2", "101", "address", "北京", "lat", lat, "lng", lng, "price", "12", "content", "九成新");
    }

    /** Another user's share, published through the server. */
    public static String publishShare(Backend backend, String token, String title) {
        return callWithImage(backend, "ShareGoods", "api_name", "issueShareGoods", "token", token, "title", title,
                "stair_goods_type", "1", "second_goods_type", "101", "address", "北京", "lat", "39.9", "lng", "116.4",
                "activity_time", "2", "mailing_method", "2", "content", "免费送");
    }

    /** A user's drag on a view, from one height to another: a pull on a refresh layout. */
    public static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The id of the token's user, as the server's profile gives it. */
    public static String userId(Backend backend, String token) {
        return call(backend, "User", "api_name", "getInfo", "token", token).replaceAll(".*\"user_id\":\"([^\"]+)\".*", "$1");
    }

    /** Makes two users friends through the server: a request, then the other accepts the asker's. */
    public static void befriend(Backend backend, String token, String otherToken) {
        call(backend, "Friends", "api_name", "friend_add", "token", token, "to_friend_user_id", userId(backend, otherToken), "note", "");
        String asker = call(backend, "User", "api_name", "getInfo", "token", token).replaceAll(".*\"nickname\":\"([^\"]+)\".*", "$1");
        Matcher request = Pattern.compile("\"id\":\"([^\"]+)\",\"nickname\":\"" + asker + "\"")
                .matcher(call(backend, "Friends", "api_name", "getfriendlist", "token", otherToken));
        assertTrue(request.find());
        call(backend, "Friends", "api_name", "friend_edit", "token", otherToken, "friend_id", request.group(1), "is_pass", "1");
    }

    /** What the image picker hands back: the given number of image files of this device. */
    public static Intent pickedImages(int count) throws IOException {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("picked", ".png");
            Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            ImageItem item = new ImageItem();
            item.path = file.getAbsolutePath();
            items.add(item);
        }
        return new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
    }

    /** The device's last known location, as its GPS gave it. */
    public static void setDeviceLocation(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Confirms the alert dialog showing last, as its positive button does. */
    public static void confirmDialog() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the publishing screen's share form as a user does, every field the screen checks. */
    public static void fillShareForm(Activity issue, String title) throws IOException {
        RecyclerView pictures = issue.findViewById(R.id.issue_exchange_imgs_rv);
        waitFor(() -> pictures.findViewHolderForAdapterPosition(0) != null);
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_pic_select_img_iv).performClick();
        shadowOf(issue).receiveResult(shadowOf(issue).getNextStartedActivityForResult().intent,
                ImagePicker.RESULT_CODE_ITEMS, pickedImages(1));
        type(issue, R.id.share_edit, title);
        waitFor(() -> {
            click(issue, R.id.fenlei);
            return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
        });
        confirmDialog();
        click(issue, R.id.adress_ll);
        shadowOf(issue).receiveResult(shadowOf(issue).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("address", "北京市朝阳区").putExtra("mLatitude", 39.92).putExtra("mLongitude", 116.45));
        type(issue, R.id.issue_exchange_describe_et, "自取优先");
        click(issue, R.id.huodong);
        confirmDialog();
        click(issue, R.id.youji);
        confirmDialog();
    }

    /** A view of the dialog showing last. */
    public static View inDialog(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Taps a view of the dialog showing last, and lets the main looper run what the tap posted. */
    public static void clickInDialog(int id) {
        inDialog(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view of the dialog showing last, or null while no dialog shows one. */
    public static View inDialogOrNull(int id) {
        return ShadowDialog.getLatestDialog() == null ? null : inDialog(id);
    }

    /** Registers a user through the server and returns its token. */
    public static String signUp(Backend backend, String mobile, String password) {
        call(backend, "Public", "api_name", "sendCode", "mobile", mobile);
        String reply = call(backend, "Public", "api_name", "register", "mobile", mobile, "password", password,
                "code", backend.smsCode(mobile));
        return reply.replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a view and lets the main looper run what the tap posted (ButterKnife re-enables taps there). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a list's row, as a user does once the list shows it. */
    public static void clickItem(RecyclerView list, int position) {
        row(list, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A list's row, once the list holds it and has scrolled to it, as a user scrolls. */
    public static View row(RecyclerView list, int position) {
        waitFor(() -> {
            if (list.getAdapter() == null || list.getAdapter().getItemCount() <= position) {
                return false;
            }
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of a view within another. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The list of the pager's page on show. */
    public static RecyclerView currentList(android.app.Activity activity) {
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.viewPager);
        RecyclerView[] found = new RecyclerView[1];
        waitFor(() -> {
            if (pager.getWidth() == 0 || pager.getScrollX() != pager.getCurrentItem() * pager.getWidth()) {
                return false;
            }
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                android.support.v4.view.ViewPager.LayoutParams params = (android.support.v4.view.ViewPager.LayoutParams) page.getLayoutParams();
                if (!params.isDecor && page.getLeft() == pager.getScrollX()) {
                    found[0] = page.findViewById(R.id.recycleview);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The screen the app started last, as the intent it started it with. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Another user on this phone: the first one logs out of the app and the chat server. */
    public static Intent switchUser(String mobile, String password) {
        UserHelper.get().logout();
        EMClient.getInstance().logout(true);
        return logIn(mobile, password);
    }

    /** Logs in on the login screen as a user does and returns the screen it starts next. */
    public static Intent logIn(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_import_phone, mobile);
        type(login, R.id.et_login_import_pwd, password);
        click(login, R.id.bt_login_enter);
        waitFor(login::isFinishing);
        return nextStarted();
    }

    /** The activity that the intent starts, created and shown. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The device's geocoder, as tests set it: every point is at the given addresses. */
    @Implements(Geocoder.class)
    public static class Geocoding {
        public static List<Address> addresses = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }
    }
}
