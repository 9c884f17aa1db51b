package com.ralvefen.yiwuhuanwu;

import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.ralvefen.yiwuhuanwu.helper.UserHelper;
import com.ralvefen.yiwuhuanwu.home.Activity.ForgetPwdActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.LoginActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.MainActivity;
import com.ralvefen.yiwuhuanwu.home.Activity.RegistActivty;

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
        waitFor(() -> getCode.getText().toString().endsWith("s"));
        assertFalse(getCode.isEnabled());

        type(regist, R.id.et_regist_code, backend.smsCode("13800000001"));
        type(regist, R.id.tv_regist_setpassword, "secret1");
        type(regist, R.id.et_regist_repetition_pwd, "secret1");
        TestApp.click(regist, R.id.bt_regist_);
        waitFor(() -> regist.getString(R.string.registSucce).equals(ShadowToast.getTextOfLatestToast()));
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
        assertEquals(regist.getString(R.string.errpassword), ShadowToast.getTextOfLatestToast());

        type(regist, R.id.et_regist_repetition_pwd, "secret1");
        TestApp.click(regist, R.id.bt_regist_);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", UserHelper.get().getToken());
    }

    @Test
    public void logInOpensMainAndKeepsThePhone() {
        TestApp.signUp(backend, "13800000002", "secret1");
        assertEquals(MainActivity.class.getName(), TestApp.logIn("13800000002", "secret1").getComponent().getClassName());
        assertTrue(EMClient.getInstance().isLoggedInBefore());

        // next start: the stored token skips the login screen
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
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
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgotPasswordSetsANewOne() {
        TestApp.signUp(backend, "13800000004", "secret1");
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(forget, R.id.et_forget_phone, "13800000004");
        TestApp.click(forget, R.id.tv_forget_getcode);
        waitFor(() -> backend.smsCode("13800000004") != null);
        type(forget, R.id.et_forget_code, backend.smsCode("13800000004"));
        type(forget, R.id.et_forget_setpassword, "newpass1");
        type(forget, R.id.et_forget_repetition_pwd, "newpass2");
        TestApp.click(forget, R.id.bt_forget_affirm);
        assertEquals(forget.getString(R.string.errpassword), ShadowToast.getTextOfLatestToast());

        type(forget, R.id.et_forget_repetition_pwd, "newpass1");
        TestApp.click(forget, R.id.bt_forget_affirm);
        waitFor(() -> "密码修改成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(), TestApp.logIn("13800000004", "newpass1").getComponent().getClassName());
    }
}
