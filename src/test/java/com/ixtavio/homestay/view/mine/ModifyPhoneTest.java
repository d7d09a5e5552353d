/*
 * Binds a new phone number from the mine tab and checks the result by logging in against the
 * backend directly. login sends a login request straight to backend().dispatch and returns the
 * answer's code. The tests expect 0 from that code for success and 1 for refusal.
 */
package com.ixtavio.homestay.view.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.view.home.MainActivity;
import com.ixtavio.homestay.view.home.fragment.MineFragmentTest;

import org.junit.Test;

public class ModifyPhoneTest extends AppTestBase {

    static int login(String phone, String pwd) {
        JsonObject p = new JsonObject();
        p.addProperty("phone", phone);
        p.addProperty("pwd", pwd);
        return backend().dispatch("login", p).get("code").getAsInt();
    }

    @Test
    public void newPhoneIsBoundAndShownOnMine() {
        MainActivity main = MineFragmentTest.mineTab("13800000001");
        click(main, R.id.tv_modify_phone);
        Activity a = start(ModifyPhoneActivity.class, nextStarted(main));
        type(a, R.id.et_phone, "13900000009");
        click(a, R.id.tv_get_verify_code);
        waitFor(() -> backend().smsCode("13900000009") != null);
        type(a, R.id.et_code, backend().smsCode("13900000009"));
        click(a, R.id.tv_confirm);
        waitFor(a::isFinishing);
        // The fifth tab, at index 4, must show the new number once the screen has finished.
        assertTrue(shows(MineFragmentTest.tabView(main, 4).findViewById(R.id.tv_phone), "13900000009"));
        assertEquals(0, login("13900000009", "123456"));
        // The old number no longer logs in.
        assertEquals(1, login("13800000001", "123456"));
    }

    @Test
    public void phoneOfAnotherAccountIsRefused() {
        signIn("13800000001", "123456");
        Activity a = start(ModifyPhoneActivity.class, intent(ModifyPhoneActivity.class));
        type(a, R.id.et_phone, "13800000002");
        click(a, R.id.tv_get_verify_code);
        // A number already used by another account is refused before any code is sent.
        waitForToast("该手机号已被使用");
    }
}
