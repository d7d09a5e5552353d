/*
 * Drives the cleaner-binding screen against the replacement server after signing in with a fixed
 * phone. It covers adding a cleaner who can then log in, deleting one, and a phone number the
 * server rejects. open signs in, starts the activity and waits for the list to show its starting
 * rows, which each test counts from.
 */
package com.ixtavio.homestay.view.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.view.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Shadows;

public class CleanBindTest extends AppTestBase {

    private static CleanBindActivity open() {
        signIn("13800000001", "123456");
        CleanBindActivity a = start(CleanBindActivity.class, intent(CleanBindActivity.class));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Two rows is the starting list the server's reset data gives this login before each test.
        waitFor(() -> list.getChildCount() == 2);
        return a;
    }

    @Test
    public void addedCleanerIsListedAndLogsInToTheCleanerScreens() {
        CleanBindActivity a = open();
        type(a, R.id.et_name, "吴保洁");
        type(a, R.id.et_phone, "13900002222");
        click(a, R.id.tv_add);
        waitForToast("添加成功");
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The new cleaner is appended as the third row, index 2.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("吴保洁", ((TextView) list.getChildAt(2).findViewById(R.id.tv_name)).getText().toString());
        // Logs in as the new phone with the SMS code read from the server; the new account must
        // open the cleaner's first-login screen.
        LoginActivity login = start(LoginActivity.class, intent(LoginActivity.class));
        type(login, R.id.et_phone, "13900002222");
        click(login, R.id.tv_get_verify);
        waitFor(() -> backend().smsCode("13900002222") != null);
        type(login, R.id.et_code, backend().smsCode("13900002222"));
        click(login, R.id.tv_login);
        // Peeks without consuming, so that nextStarted can still read the same intent.
        waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(CleanFirstLoginActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void deletedCleanerLeavesTheStore() {
        CleanBindActivity a = open();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Deletes the second row; the server's user row 5 must then no longer list store 1 in its
        // store_ids.
        click(list.getChildAt(1).findViewById(R.id.tv_delete));
        waitForToast("删除成功");
        waitFor(() -> list.getChildCount() == 1);
        assertFalse(backend().row("users", 5).get("store_ids").toString().contains("1"));
    }

    @Test
    public void aWrongPhoneShowsTheServersMessage() {
        CleanBindActivity a = open();
        type(a, R.id.et_name, "吴保洁");
        // A seven-digit phone; the toast text comes from the server's reply.
        type(a, R.id.et_phone, "1390000");
        click(a, R.id.tv_add);
        waitForToast("手机号格式不正确");
    }
}
