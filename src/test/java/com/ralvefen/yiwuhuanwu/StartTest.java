/*
 * Two checks that need no server. The welcome screen, once its delayed work runs, starts the login
 * screen. The login screen refuses a number that fails its own phone check with a toast and shows
 * no dialog.
 */
package com.ralvefen.yiwuhuanwu;

import android.os.Looper;
import android.widget.EditText;

import com.ralvefen.yiwuhuanwu.home.Activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherReachesLoginScreen() {
        Robolectric.buildActivity(WelComeActivity.class).setup();
        // Runs two seconds of the main looper's time, so the welcome screen's delayed posts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginWithNonMobileNumberIsRefusedBeforeAnyRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_import_phone)).setText("12345678901");
        ((EditText) login.findViewById(R.id.et_login_import_pwd)).setText("secret1");
        TestApp.click(login, R.id.bt_login_enter);
        assertEquals(login.getString(R.string.errphone), ShadowToast.getTextOfLatestToast());
        // No dialog was shown, so the screen refused the number before it sent any request.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
