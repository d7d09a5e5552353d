/*
 * Exercises the cleaner's first-login screen against the test backend. open() signs in as the
 * cleaner with phone 13800000005, starts the screen, and waits until the backend has issued an
 * image code for the stored token. requestSms() types that image code and waits for the sent
 * toast. Each test then types an SMS code and a new password, and checks the backend's users row
 * 5.
 */
package com.ixtavio.homestay.view.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;

import org.junit.Test;

public class CleanFirstLoginTest extends AppTestBase {

    private static Activity open() {
        signIn("13800000005", "123456");
        Activity a = start(CleanFirstLoginActivity.class, intent(CleanFirstLoginActivity.class));
        // requestSms reads the image code for this same token, so the screen must have asked for
        // it first; until then imgCode is null.
        waitFor(() -> backend().imgCode(SharedPreferencesUtil.getString("token", "")) != null);
        return a;
    }

    private static void requestSms(Activity a) {
        type(a, R.id.et_pic_code, backend().imgCode(SharedPreferencesUtil.getString("token", "")));
        click(a, R.id.tv_get_verify_code);
        waitForToast("验证码已发送");
    }

    @Test
    public void cleanerSetsAPasswordOnFirstLoginAndReachesTheWorkbench() {
        Activity a = open();
        assertEquals("13800000005", text(a, R.id.et_phone));
        requestSms(a);
        type(a, R.id.et_phone_code, backend().smsCode("13800000005"));
        type(a, R.id.et_set_pwd, "abcdef");
        click(a, R.id.tv_confirm);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = nextStarted(a);
        assertEquals(CleanWorkBenchActivity.class.getName(), next.getComponent().getClassName());
        // The new password is written to the backend row, and is_first reads 1 after a successful
        // first login.
        assertEquals("abcdef", backend().row("users", 5).get("pwd").getAsString());
        assertEquals(1, backend().row("users", 5).get("is_first").getAsInt());
    }

    @Test
    public void wrongSmsCodeKeepsTheOldPassword() {
        Activity a = open();
        requestSms(a);
        String code = backend().smsCode("13800000005");
        // Picks a code that cannot match the one sent: if the backend sent 000000 the test types
        // 111111, otherwise 000000.
        type(a, R.id.et_phone_code, code.equals("000000") ? "111111" : "000000");
        type(a, R.id.et_set_pwd, "abcdef");
        click(a, R.id.tv_confirm);
        waitForToast("验证码错误");
        assertNull(shadowOf(a).peekNextStartedActivity());
        // The row still holds the sign-in password, so a wrong code leaves the stored password
        // untouched.
        assertEquals("123456", backend().row("users", 5).get("pwd").getAsString());
    }
}
