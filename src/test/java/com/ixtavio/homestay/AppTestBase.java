package com.ixtavio.homestay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.ixtavio.homestay.stub.Backend;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: one replacement server for the whole run, the API pointed at it, and
 * helpers that drive the screens the way a user would (clicks, typed text, waiting for results).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static Backend backend;

    protected static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = Backend.start(0);
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
            System.setProperty("homestay.api", backend.baseUrl());
        }
        return backend;
    }

    @Before
    public void setUpBackend() {
        backend().reset();
    }

    @After
    public void drainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until the network calls in flight have answered and the main looper is idle. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        assertTrue("not clickable: " + view, view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(latestToast()));
    }

    /** The text of the latest toast; ToastUtils puts it in a view of its own. */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        List<TextView> texts = new ArrayList<>();
        collect(toast.getView(), texts);
        return texts.isEmpty() ? null : texts.get(0).getText().toString();
    }

    /** Whether a TextView under root shows the text (in part). */
    protected static boolean shows(View root, String text) {
        List<TextView> texts = new ArrayList<>();
        collect(root, texts);
        for (TextView t : texts) if (t.getText().toString().contains(text)) return true;
        return false;
    }

    private static void collect(View view, List<TextView> out) {
        if (view instanceof TextView) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The activity that the given one started last, as an intent. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Logs in through the server as the app does and stores what LoginActivity stores. */
    protected static void signIn(String phone, String pwd) {
        JsonObject p = new JsonObject();
        p.addProperty("phone", phone);
        p.addProperty("pwd", pwd);
        JsonObject data = backend().dispatch("login", p).getAsJsonObject("data");
        SharedPreferencesUtil.putString("login_phone", phone);
        SharedPreferencesUtil.putString("token", data.get("token").getAsString());
        SharedPreferencesUtil.putInteger("role_id", data.get("role_id").getAsInt());
        SharedPreferencesUtil.putString("current_store_name", data.get("store_name").getAsString());
        SharedPreferencesUtil.putInteger("current_store_id", data.get("store_id").getAsInt());
    }

    protected static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** Runs a server call with the stored login, as the app would send it; key, value pairs. */
    protected static JsonObject call(String path, Object... kv) {
        JsonObject p = new JsonObject();
        p.addProperty("token", SharedPreferencesUtil.getString("token", ""));
        for (int i = 0; i < kv.length; i += 2) p.add((String) kv[i], Backend.GSON.toJsonTree(kv[i + 1]));
        return backend().dispatch(path, p);
    }

    /** Opens an option picker by tapping the view, turns its first wheel to index and confirms. */
    protected static void pick(Activity activity, View opener, int index) {
        click(opener);
        ((android.widget.NumberPicker) activity.findViewById(R.id.options1)).setValue(index);
        click(activity, R.id.btnSubmit);
    }

    /** Signs in and opens the main screen as LoginActivity does, waiting for its first calls. */
    protected static com.ixtavio.homestay.view.home.MainActivity home(String phone) {
        signIn(phone, "123456");
        Intent i = intent(com.ixtavio.homestay.view.home.MainActivity.class).putExtra("from_login", true)
                .putExtra("role_id", SharedPreferencesUtil.getInteger("role_id", 0));
        com.ixtavio.homestay.view.home.MainActivity main = start(com.ixtavio.homestay.view.home.MainActivity.class, i);
        settle();
        return main;
    }

    /** Taps the main screen's tab and gives the view of its fragment. */
    protected static View tab(androidx.fragment.app.FragmentActivity main, int index) {
        click(((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(index));
        settle();
        return main.getSupportFragmentManager().findFragmentByTag("TAB_" + index).getView();
    }

    /** The item view at position, scrolled to and laid out. */
    protected static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        waitFor(() -> {
            if (position < list.getAdapter().getItemCount()) list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
