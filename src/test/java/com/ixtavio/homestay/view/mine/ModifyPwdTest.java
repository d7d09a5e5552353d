/*
 * Changes account 3's password from the cleaning settings screen, using the image code and then
 * the SMS code the backend records. open signs in, opens the screen and waits for the image code
 * tied to the session token. Each test can then read that code or mistype it. Success is checked
 * by logging in through the backend with both passwords.
 */
package com.ixtavio.homestay.view.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.clean.CleanSettingActivity;

import org.junit.Test;

public class ModifyPwdTest extends AppTestBase {

    private static Activity open() {
        signIn("13800000003", "123456");
        Activity settings = start(CleanSettingActivity.class, intent(CleanSettingActivity.class));
        click(settings, R.id.rl_modify_pwd);
        Activity a = start(ModifyPwdActivity.class, nextStarted(settings));
        waitFor(() -> backend().imgCode(SharedPreferencesUtil.getString("token", "")) != null);
        return a;
    }

    @Test
    public void newPasswordLogsInAndOldDoesNot() {
        Activity a = open();
        // The phone field is filled in from the signed-in account.
        assertEquals("13800000003", text(a, R.id.et_phone));
        type(a, R.id.et_pic_code, backend().imgCode(SharedPreferencesUtil.getString("token", "")));
        click(a, R.id.tv_get_verify_code);
        waitFor(() -> backend().smsCode("13800000003") != null);
        type(a, R.id.et_phone_code, backend().smsCode("13800000003"));
        type(a, R.id.et_set_pwd, "abcdef");
        click(a, R.id.tv_confirm);
        waitFor(a::isFinishing);
        assertEquals(1, ModifyPhoneTest.login("13800000003", "123456"));
        // login now returns 1 for the old password and 0 for the new one.
        assertEquals(0, ModifyPhoneTest.login("13800000003", "abcdef"));
    }

    @Test
    public void wrongImageCodeIsRefused() {
        Activity a = open();
        click(a, R.id.tv_get_verify_code);
        // An empty image code is refused with its own toast; 0000 is then refused with the
        // wrong-code message.
        waitForToast("请输入图片验证码");
        type(a, R.id.et_pic_code, "0000");
        click(a, R.id.tv_get_verify_code);
        waitForToast("图形验证码错误");
    }
}
