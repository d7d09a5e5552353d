/*
 * Tests the cleaner's workbench end to end against the test backend. workbench() signs in the
 * cleaner with phone 13800000003 and opens the screen with the extras a login passes. rows() and
 * rowRoom() read the task list, and drag() replays a finger gesture. Tests change backend rows
 * directly or through call() (dirty() marks a room), then check that the list reloads on pull,
 * load-more or the RxBus refresh event. Other tests cover the slide-to-complete row, the update
 * dialog, and the settings screen up to logout.
 */
package com.ixtavio.homestay.view.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.BusBean.RefreshCleanerIndexBean;
import com.ixtavio.homestay.stub.Backend;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.home.MainActivityTest;
import com.ixtavio.homestay.view.login.LoginActivity;
import com.ixtavio.homestay.view.mine.FeedBackActivity;
import com.ixtavio.homestay.view.mine.ModifyPwdActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class CleanWorkBenchTest extends AppTestBase {

    /** The cleaner's home as LoginActivity opens it. */
    private static Activity workbench() {
        signIn("13800000003", "123456");
        return start(CleanWorkBenchActivity.class, intent(CleanWorkBenchActivity.class).putExtra("from_login", true).putExtra("role_id", 3));
    }

    private static RecyclerView rows(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /**
     * Reads the laid-out child at index i, not the adapter position, so i must be a row currently
     * on screen.
     */
    private static String rowRoom(Activity a, int i) {
        return ((TextView) rows(a).getChildAt(i).findViewById(R.id.tv_room_name)).getText().toString();
    }

    /** A finger dragged across the view from (x0, y0) to (x1, y1). */
    private static void drag(View v, float x0, float y0, float x1, float y1) {
        // The gesture is a down at time t, ten moves 10 ms apart at evenly spaced points, and an
        // up at t+120. For a drag from y 20 to y 600, move 5 lands at y 310.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y1, 0));
        // Idling the main looper runs the callbacks the gesture posted, such as refresh animations
        // and listeners, before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Marks a room dirty as the manager does on the room-status tab. */
    private static void dirty(int room) {
        // Status 1 on room r_id in store 1 is what the list counts as dirty; code 0 means the
        // backend accepted it.
        assertEquals(0, call("cleaner/update/status", "status", 1, "store_id", 1, "r_id", room).get("code").getAsInt());
    }

    @Test
    public void tasksListTheDirtyRoomsAndReloadOnPullAndOnTheRefreshEvent() {
        Activity a = workbench();
        // At start the store has one dirty room, room 3, as the next assertion checks.
        waitFor(() -> rows(a).getChildCount() == 1);
        assertEquals(backend().row("rooms", 3).get("r_name").getAsString(), rowRoom(a, 0));
        assertEquals(backend().store(1).get("store_name").getAsString(), text(a, R.id.tv_store_name));
        assertEquals("张保洁", text(a, R.id.tv_cleaner_name));
        dirty(5);
        View refresh = a.findViewById(R.id.smartRefresh);
        // A 580-pixel downward drag from near the top of the refresh layout triggers a
        // pull-to-refresh.
        drag(refresh, 100, 20, 100, 600);
        waitFor(() -> rows(a).getAdapter().getItemCount() == 2);
        // The room dirtied last is listed first.
        assertEquals(backend().row("rooms", 5).get("r_name").getAsString(), rowRoom(a, 0));
        dirty(6);
        // No gesture here: the bus event alone must reload the list, which brings the count to 3.
        RxBus.getInstance().post(new RefreshCleanerIndexBean());
        waitFor(() -> rows(a).getAdapter().getItemCount() == 3);
    }

    @Test
    public void aFailedLoadMoreEndsItsSpinnerAndTheNextOneAsksForTheSamePage() {
        // Together with the seeded task these make 21, so the first page shows 20 and the second
        // page holds one.
        for (int i = 0; i < 20; i++) backend().insert("cleans", Backend.obj("store_id", 1, "r_id", 1, "create_time", Backend.now()));
        Activity a = workbench();
        waitFor(() -> rows(a).getAdapter().getItemCount() == 20);
        // The manager takes the cleaner off the store for a while: the list call is refused.
        JsonObject cleaner = backend().row("users", 3);
        JsonArray stores = cleaner.getAsJsonArray("store_ids");
        // Changing the backend row in place makes the next list call fail; the original array is
        // kept so it can be put back.
        cleaner.add("store_ids", new JsonArray());
        SmartRefreshLayout refresh = a.findViewById(R.id.smartRefresh);
        refresh.autoLoadMore();
        waitForToast("门店不存在");
        // State None means the load-more spinner was ended even though the call failed.
        assertEquals(RefreshState.None, refresh.getState());
        cleaner.add("store_ids", stores);
        refresh.autoLoadMore();
        // Reaching 21 shows the retry asked for the same second page; a skipped page would add
        // nothing.
        waitFor(() -> rows(a).getAdapter().getItemCount() == 21);
    }

    @Test
    public void aClosedWorkbenchNoLongerReloadsOnTheRefreshEvent() {
        signIn("13800000003", "123456");
        // The activity is built through a controller so the test can drive it through destroy.
        ActivityController<CleanWorkBenchActivity> c = Robolectric.buildActivity(CleanWorkBenchActivity.class,
                intent(CleanWorkBenchActivity.class).putExtra("from_login", true).putExtra("role_id", 3)).setup();
        waitFor(() -> rows(c.get()).getChildCount() == 1);
        c.pause().stop().destroy();
        // A reload would land on the unbound views; its error would end the app.
        List<Throwable> errors = new ArrayList<>();
        // Collects errors RxJava cannot deliver instead of letting them end the process; the
        // finally block restores the default handler for later tests.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            RxBus.getInstance().post(new RefreshCleanerIndexBean());
            settle();
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        // An empty list means the event reached no subscriber that touched the destroyed views.
        assertEquals(List.of(), errors);
    }

    @Test
    public void slidingARowMarksTheRoomCleanForTheManagerToo() {
        Activity a = workbench();
        waitFor(() -> rows(a).getChildCount() == 1);
        View slide = rows(a).getChildAt(0).findViewById(R.id.st_complete);
        // The slider must be wider than it is tall, because the drag below runs along its width.
        assertTrue(slide.getWidth() > slide.getHeight());
        // Starts half a height in from the left edge, on the slider's thumb, and ends at the right
        // edge along the vertical middle.
        drag(slide, slide.getHeight() / 2f, slide.getHeight() / 2f, slide.getWidth(), slide.getHeight() / 2f);
        waitFor(() -> rows(a).getAdapter().getItemCount() == 0);
        assertTrue(backend().table("cleans").size() == 0);
        // Signs in as the manager (13800000001) to check that store 1's room status shows no room
        // still dirty.
        signIn("13800000001", "123456");
        for (JsonElement e : call("today/state/index", "store_id", 1).getAsJsonObject("data").getAsJsonArray("list")) {
            assertEquals(false, e.getAsJsonObject().get("is_dirty").getAsBoolean());
        }
    }

    @Test
    public void updateFromTheCleanersHomeHandsTheApkToTheInstaller() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Permissions are granted but storage is unmounted, so the first tap fails on the SD card
        // check rather than on permissions.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        workbench();
        waitFor(() -> MainActivityTest.updateDialog() != null);
        View update = MainActivityTest.updateDialog().findViewById(R.id.id_tv_update);
        click(update);
        waitForToast("请检查SD卡是否可用");
        assertEquals("the button stays for another try", View.VISIBLE, update.getVisibility());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With storage mounted, the second tap on the same button downloads and starts the package
        // installer.
        click(update);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
    }

    @Test
    public void settingsShowTheUserOpenPasswordAndFeedbackAndLogOut() {
        Activity w = workbench();
        // Set after the workbench opens and before settings opens, so the settings screen reads
        // this name.
        SharedPreferencesUtil.putString("user_name", "张保洁");
        click(w, R.id.iv_right);
        Intent next = nextStarted(w);
        assertEquals(CleanSettingActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the started intent; start() creates the settings activity from
        // it.
        Activity s = start(CleanSettingActivity.class, next);
        assertEquals("张保洁", text(s, R.id.tv_name));
        assertEquals("13800000003", text(s, R.id.tv_phone));
        click(s, R.id.rl_modify_pwd);
        assertEquals(ModifyPwdActivity.class.getName(), nextStarted(s).getComponent().getClassName());
        click(s, R.id.rl_suggestion_feedback);
        assertEquals(FeedBackActivity.class.getName(), nextStarted(s).getComponent().getClassName());
        click(s, R.id.tv_logout);
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.tv_confirm));
        Intent login = nextStarted(s);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Logout reopens login with the task cleared and empties the stored token.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", SharedPreferencesUtil.getString("token", ""));
    }
}
