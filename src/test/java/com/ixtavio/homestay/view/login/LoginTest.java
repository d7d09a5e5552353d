/*
 * Checks the login screen's routing, validation, SMS countdown and session expiry, plus two pieces
 * of the network layer. launch starts the launcher intent the package manager reports, and
 * passwordLogin builds on it to return the intent the login would start. One test can therefore
 * log in several accounts in turn and compare where each is sent. The SMS test moves the main
 * looper's clock forward to run out the countdown. The last two tests skip the screens: one pushes
 * a failed result through BaseRequest's build via Calls, the other sends a form through an OkHttp
 * client whose last interceptor stands in for the network.
 */
package com.ixtavio.homestay.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;

import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.network.api.base.ApiInterceptor;
import com.ixtavio.homestay.network.request.base.BaseRequest;
import com.ixtavio.homestay.network.request.base.CallBack;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.clean.CleanFirstLoginActivity;
import com.ixtavio.homestay.view.clean.CleanWorkBenchActivity;
import com.ixtavio.homestay.view.home.MainActivity;
import com.ixtavio.homestay.view.workbench.OrderManagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoginTest extends AppTestBase {

    /** The activity the manifest names as launcher, started as the system would. */
    private static Activity launch() {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        // A null here means the package manager found no launcher activity for the app.
        assertNotNull(intent);
        return start(LoginActivity.class, intent);
    }

    private static Intent passwordLogin(String phone, String pwd) {
        Activity a = launch();
        // The tests use tv_change to switch to the password fields; without it the screen takes an
        // SMS code in et_code, as the SMS test shows.
        click(a, R.id.tv_change);
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_pwd, pwd);
        click(a, R.id.tv_login);
        waitFor(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        return nextStarted(a);
    }

    @Test
    public void passwordLoginRoutesEachRole() {
        Intent main = passwordLogin("13800000001", "123456");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("role_id", 0));
        // A successful login leaves a non-empty token and store 1 as the current store in shared
        // preferences.
        assertFalse(SharedPreferencesUtil.getString("token", "").isEmpty());
        assertEquals(1, SharedPreferencesUtil.getInteger("current_store_id", 0));
        // Each phone stands for a different account state. Account 2 must still set a password,
        // accounts 3 and 5 go to the two cleaning screens, and account 4 goes to the main screen
        // like account 1.
        assertEquals(LoginSetPwdActivity.class.getName(), passwordLogin("13800000002", "123456").getComponent().getClassName());
        assertEquals(CleanWorkBenchActivity.class.getName(), passwordLogin("13800000003", "123456").getComponent().getClassName());
        assertEquals(CleanFirstLoginActivity.class.getName(), passwordLogin("13800000005", "123456").getComponent().getClassName());
        Intent role4 = passwordLogin("13800000004", "123456");
        assertEquals(MainActivity.class.getName(), role4.getComponent().getClassName());
        // The main screen opens on the stored login with its five tabs.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // settle runs the pending work so the tab host is filled before its tabs are counted.
        settle();
        assertEquals(5, ((android.widget.TabHost) home.findViewById(android.R.id.tabhost)).getTabWidget().getTabCount());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Activity a = launch();
        click(a, R.id.tv_change);
        type(a, R.id.et_phone, "13800000001");
        type(a, R.id.et_pwd, "654321");
        click(a, R.id.tv_login);
        waitForToast("账号或密码错误");
        // A refused login must not store a token.
        assertTrue(SharedPreferencesUtil.getString("token", "").isEmpty());
    }

    @Test
    public void smsCodeLoginCountsDownAndLogsIn() {
        Activity a = launch();
        type(a, R.id.et_phone, "13800000001");
        click(a, R.id.tv_get_verify);
        waitFor(() -> backend().smsCode("13800000001") != null);
        // The button reads 60s once the countdown starts and is not clickable while it runs.
        waitFor(() -> text(a, R.id.tv_get_verify).equals("60s"));
        assertFalse(a.findViewById(R.id.tv_get_verify).isClickable());
        // Advancing the main looper by 61 seconds, one past the 60-second countdown, lets it
        // finish and restores the button's text and clickability.
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        assertEquals("获取验证码", text(a, R.id.tv_get_verify));
        assertTrue(a.findViewById(R.id.tv_get_verify).isClickable());
        // Picks a code that cannot be the real one: if the backend issued 000000, 111111 is typed,
        // otherwise 000000.
        type(a, R.id.et_code, "000000".equals(backend().smsCode("13800000001")) ? "111111" : "000000");
        click(a, R.id.tv_login);
        waitForToast("验证码错误");
        type(a, R.id.et_code, backend().smsCode("13800000001"));
        click(a, R.id.tv_login);
        waitFor(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void emptyPasswordKeepsLoginDisabledAndEmptyPhoneIsRefused() {
        Activity a = launch();
        click(a, R.id.tv_change);
        type(a, R.id.et_phone, "13800000001");
        // With a phone but no password the login button stays disabled.
        assertFalse(a.findViewById(R.id.tv_login).isEnabled());
        type(a, R.id.et_phone, "");
        type(a, R.id.et_pwd, "123456");
        // The click is answered with the phone-number toast, so an empty phone is checked even
        // when a password is present.
        click(a, R.id.tv_login);
        waitForToast("请输入正确的手机号");
    }

    @Test
    public void rejectedSessionGoesBackToLogin() {
        signIn("13800000001", "123456");
        // A token the backend does not know makes the next request from the orders screen be
        // rejected, which must send the app back to the login screen.
        SharedPreferencesUtil.putString("token", "stale");
        Activity orders = start(OrderManagerActivity.class, intent(OrderManagerActivity.class));
        waitFor(() -> {
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertNotNull(orders);
    }

    /** Runs a call through the request base as the request builders do. */
    private static class Calls extends BaseRequest {
        static <T> void run(Observable<T> call, CallBack<T> back) {
            build(call, back);
        }
    }

    @Test
    public void aFailureWithoutMessageStillReachesTheFailureCallback() {
        BaseResult result = new BaseResult();
        // Code 1 is set with no message, and the failure callback must still fire with that code.
        result.setCode(1);
        // A one-element array is a mutable holder the anonymous callback can write to, since
        // captured locals must be effectively final.
        int[] failed = {0};
        Calls.run(Observable.just(result), new CallBack<BaseResult>() {
            @Override
            public void failure(int code, String msg) {
                failed[0] = code;
            }
        });
        waitFor(() -> failed[0] == 1);
    }

    @Test
    public void formFieldNamesGoOutAsTheCallerGaveThem() throws Exception {
        Request[] sent = {null};
        // ApiInterceptor runs first. The second interceptor records the request as ApiInterceptor
        // left it and answers with a canned 200 carrying an empty JSON object, so nothing reaches
        // the network.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ApiInterceptor()).addInterceptor(chain -> {
            sent[0] = chain.request();
            return new Response.Builder().request(sent[0]).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(null, "{}")).build();
        }).build();
        client.newCall(new Request.Builder().url(backend().baseUrl() + "room/list")
                .post(new FormBody.Builder().add("r_ids[]", "1").build()).build()).execute();
        // The first form field must still be named r_ids[] after ApiInterceptor has run.
        assertEquals("r_ids[]", ((FormBody) sent[0].body()).name(0));
    }
}
