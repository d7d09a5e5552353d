/*
 * Drives the first-login password-setting screen through the login flow and a backend that hands
 * out image and SMS codes. login starts the app's launcher intent, switches to the password
 * fields, submits and returns the intent of whichever screen the login opens. The tests then start
 * that screen themselves from the recorded intent. The first test takes an owner from the first
 * password login through both code checks to the main screen, then logs in again with the new
 * password. The second test covers the refusals for a missing or wrong image code.
 */
package com.ixtavio.homestay.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TabHost;

import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.home.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

public class LoginSetPwdTest extends AppTestBase {

    /** Logs in with a password on the launcher screen; gives the screen it opens next. */
    static Intent login(String phone, String pwd) {
        Context ctx = RuntimeEnvironment.getApplication();
        Activity a = start(LoginActivity.class, ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName()));
        click(a, R.id.tv_change);
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_pwd, pwd);
        click(a, R.id.tv_login);
        // The login answer arrives asynchronously, so the test waits until an activity start has
        // been recorded before taking it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return nextStarted(a);
    }

    @Test
    public void ownerSetsAPasswordOnFirstLoginAndLogsInWithItAfter() {
        Intent next = login("13800000002", "123456");
        assertEquals(LoginSetPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("user2", JPushInterface.getAlias(RuntimeEnvironment.getApplication()));
        Activity a = start(LoginSetPwdActivity.class, next);
        String token = SharedPreferencesUtil.getString("token", "");
        // Both conditions matter: the image must be on screen and the backend must hold the code
        // for this session's token, or the code read next could be null.
        waitFor(() -> ((ImageView) a.findViewById(R.id.iv_verify_code)).getDrawable() != null && backend().imgCode(token) != null);
        String shown = backend().imgCode(token);
        click(a, R.id.iv_verify_code_change);
        // Tapping the refresh icon must replace the stored code; the code typed below is read
        // after the change, so typing the old one would fail the send.
        waitFor(() -> !shown.equals(backend().imgCode(token)));
        type(a, R.id.et_phone, "13800000002");
        type(a, R.id.et_pic_code, backend().imgCode(token));
        click(a, R.id.tv_get_verify_code);
        waitForToast("验证码已发送");
        type(a, R.id.et_phone_code, backend().smsCode("13800000002"));
        type(a, R.id.et_set_pwd, "654321");
        click(a, R.id.tv_confirm);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent main = nextStarted(a);
        // Account 2 gets role 2, and the home screen for that role shows two tabs, where role 1
        // gets five.
        assertEquals(2, main.getIntExtra("role_id", 0));
        Activity home = start(MainActivity.class, main);
        assertEquals(2, ((TabHost) home.findViewById(android.R.id.tabhost)).getTabWidget().getTabCount());
        // With the password now set, the same account goes straight to the main screen instead of
        // the password screen.
        assertEquals(MainActivity.class.getName(), login("13800000002", "654321").getComponent().getClassName());
        assertEquals(1, backend().row("users", 2).get("is_first").getAsInt());
    }

    @Test
    public void wrongImageCodeShowsTheServersMessageAndAnEmptyOneIsRefused() {
        signIn("13800000002", "123456");
        Activity a = start(LoginSetPwdActivity.class, intent(LoginSetPwdActivity.class));
        waitFor(() -> backend().imgCode(SharedPreferencesUtil.getString("token", "")) != null);
        type(a, R.id.et_phone, "13800000002");
        click(a, R.id.tv_get_verify_code);
        waitForToast("请输入正确手机号或图片验证码");
        Dialog loading = ShadowDialog.getLatestDialog();
        // The refused send must not leave a loading dialog open.
        assertFalse(loading != null && loading.isShowing());
        type(a, R.id.et_pic_code, "0000");
        click(a, R.id.tv_get_verify_code);
        waitForToast("图形验证码错误");
        // A wrong image code stops the flow before any SMS code is stored for the number.
        assertNull(backend().smsCode("13800000002"));
    }
}
