/*
 * Robolectric tests that drive the account screens through their views against a local Backend,
 * started before each test and stopped after it. Each test types into fields and clicks through
 * TestApp helpers, then waits for a toast or a stored token, because the replies arrive
 * asynchronously. Registration, login, forgotten password, logout and a token the server no longer
 * knows are covered. TestApp's signUp and logIn create the accounts that later steps need.
 */
package com.ralvefen.yiwuhuanwu;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.utils.PrefUtil;

import com.hyphenate.chat.EMClient;
import com.ralvefen.yiwuhuanwu.helper.UserHelper;
import com.ralvefen.yiwuhuanwu.home.Activity.ChangePwdActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.ForgetPwdActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.LoginActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.MainActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.RegistActivty;
import com.ralvefen.yiwuhuanwu.home.Activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.ralvefen.yiwuhuanwu.TestApp.type;
import static com.ralvefen.yiwuhuanwu.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startServer();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void registerWithTheSmsCode() {
        RegistActivty regist = Robolectric.buildActivity(RegistActivty.class).setup().get();
        type(regist, R.id.et_regist_phone, "13800000001");
        TestApp.click(regist, R.id.tv_regist_getcode);
        TextView getCode = regist.findViewById(R.id.tv_regist_getcode);
        // Once the code request has gone out, the button shows a countdown in seconds ending in
        // "s" and stays disabled while it counts.
        waitFor(() -> getCode.getText().toString().endsWith("s"));
        assertFalse(getCode.isEnabled());

        // The backend reports the code it sent to this phone, so the test can type the real one.
        type(regist, R.id.et_regist_code, backend.smsCode("13800000001"));
        type(regist, R.id.tv_regist_setpassword, "secret1");
        type(regist, R.id.et_regist_repetition_pwd, "secret1");
        TestApp.click(regist, R.id.bt_regist_);
        waitFor(() -> regist.getString(R.string.registSucce).equals(ShadowToast.getTextOfLatestToast()));
        // Success is judged by the stored user: a non-empty token and the registered phone.
        assertTrue(UserHelper.get().getToken().length() > 0);
        assertEquals("13800000001", UserHelper.get().getPhone());
    }

    @Test
    public void registerChecksAndWrongCode() {
        RegistActivty regist = Robolectric.buildActivity(RegistActivty.class).setup().get();
        type(regist, R.id.et_regist_phone, "13800000001");
        type(regist, R.id.et_regist_code, "000000");
        type(regist, R.id.tv_regist_setpassword, "secret1");
        type(regist, R.id.et_regist_repetition_pwd, "secret2");
        TestApp.click(regist, R.id.bt_regist_);
        // Mismatched passwords are refused on the device before any request is sent, so the toast
        // is checked at once without waiting.
        assertEquals(regist.getString(R.string.errpassword), ShadowToast.getTextOfLatestToast());

        type(regist, R.id.et_regist_repetition_pwd, "secret1");
        TestApp.click(regist, R.id.bt_regist_);
        // The code "000000" was never sent, so the server rejects it and its message becomes the
        // toast. No token is stored.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", UserHelper.get().getToken());
    }

    @Test
    public void logInOpensMainAndKeepsThePhone() {
        TestApp.signUp(backend, "13800000002", "secret1");
        // logIn returns the Intent the login screen started, which must name MainActivity. The
        // chat client must also count as logged in.
        assertEquals(MainActivity.class.getName(), TestApp.logIn("13800000002", "secret1").getComponent().getClassName());
        assertTrue(EMClient.getInstance().isLoggedInBefore());

        // next start: the stored token skips the login screen
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With a token stored, LoginActivity finishes itself and starts MainActivity straight
        // away, and it still fills in the last phone.
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13800000002", ((EditText) again.findViewById(R.id.et_login_import_phone)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        TestApp.signUp(backend, "13800000003", "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_import_phone, "13800000003");
        type(login, R.id.et_login_import_pwd, "wrong12");
        TestApp.click(login, R.id.bt_login_enter);
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The login screen stays open after a failed login.
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgotPasswordSetsANewOne() {
        TestApp.signUp(backend, "13800000004", "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestApp.click(login, R.id.tv_login_forget_pwd);
        // nextStarted gives the Intent that the last click started, and open builds that activity
        // from it.
        ForgetPwdActivity forget = TestApp.open(ForgetPwdActivity.class, TestApp.nextStarted());
        type(forget, R.id.et_forget_phone, "13800000004");
        TestApp.click(forget, R.id.tv_forget_getcode);
        waitFor(() -> forget.getString(R.string.codesuccess).equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.et_forget_code, backend.smsCode("13800000004"));
        type(forget, R.id.et_forget_setpassword, "newpass1");
        type(forget, R.id.et_forget_repetition_pwd, "newpass2");
        TestApp.click(forget, R.id.bt_forget_affirm);
        // The mismatch check runs before any request, as in registration.
        assertEquals(forget.getString(R.string.errpassword), ShadowToast.getTextOfLatestToast());

        type(forget, R.id.et_forget_repetition_pwd, "newpass1");
        TestApp.click(forget, R.id.bt_forget_affirm);
        waitFor(() -> "密码修改成功!".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh login with the new password must reach MainActivity.
        assertEquals(MainActivity.class.getName(), TestApp.logIn("13800000004", "newpass1").getComponent().getClassName());
    }

    @Test
    public void logOutFromSettingsClearsTheUser() {
        TestApp.signUp(backend, "13800000005", "secret1");
        MainActivity main = TestApp.open(MainActivity.class, TestApp.logIn("13800000005", "secret1"));
        // Stores a non-zero new_friend counter so the test can see that logout resets it to 0.
        PrefUtil.getDefault().saveInt("new_friend", 3);
        TestApp.click(main, R.id.main_tab_mine);
        TestApp.click(main, R.id.mine_setting_ll);
        SettingActivity setting = TestApp.open(SettingActivity.class, TestApp.nextStarted());
        TestApp.click(setting, R.id.tv_setting_logout);

        Intent next = TestApp.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK on the login Intent drops the back stack, so Back cannot return to the
        // logged-in screens.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", UserHelper.get().getToken());
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        assertEquals(0, PrefUtil.getDefault().getInt("new_friend", -1));
        // The phone survives logout while the token is cleared, so the login screen can prefill
        // it.
        assertEquals("13800000005", UserHelper.get().getPhone());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsSendsTheUserToLoginOnce() throws Exception {
        TestApp.signUp(backend, "13800000006", "secret1");
        TestApp.logIn("13800000006", "secret1");
        // The restarted server no longer knows the token the client still holds.
        backend.stop();
        backend = TestApp.startServer();
        // the mine tab asks the restarted server, which knows no token, for the profile
        MainActivity main = TestApp.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        TestApp.click(main, R.id.main_tab_mine);
        // Waiting until the token is cleared avoids racing the server's reply.
        waitFor(() -> UserHelper.get().getToken().isEmpty());
        Intent next = TestApp.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        waitFor(() -> "登录已失效, 请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // nextStarted is null afterwards, so the login screen was started only once.
        assertNull(TestApp.nextStarted());
    }

    @Test
    public void changePasswordScreenGoesBack() {
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        // The back icon only finishes the screen.
        TestApp.click(change, R.id.iv_changepwd_back);
        assertTrue(change.isFinishing());
    }
}
