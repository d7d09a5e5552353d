/*
 * Tests the main screen for each role against the test backend: the tab set, role-specific
 * loading, the update flow and back-to-exit. home() opens the screen the way the app reopens it,
 * with the role from the stored login. tab() taps a tab and returns its visible fragment. region()
 * reads the cached region JSON, where an empty string means nothing has been fetched.
 * updateDialog() is public so the cleaner's workbench test can reuse it. The @After hook settles
 * pending calls so region answers from one test cannot land in the next.
 */
package com.ixtavio.homestay.view.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.BusBean.ModeChangeBean;
import com.ixtavio.homestay.model.BusBean.RefreshMainFragmentDataBean;
import com.ixtavio.homestay.model.workbench.AllAddressBean;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.home.fragment.MessageFragment;
import com.ixtavio.homestay.view.home.fragment.MineFragment;
import com.ixtavio.homestay.view.home.fragment.RoomFragment;
import com.ixtavio.homestay.view.home.fragment.RoomInfoFragment;
import com.ixtavio.homestay.view.home.fragment.RoomInfoTest;
import com.ixtavio.homestay.view.home.fragment.StatisticsFragment;
import com.ixtavio.homestay.view.home.fragment.WorkBenchFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscription;

public class MainActivityTest extends AppTestBase {

    /** The main screen as the app reopens it: no extras, the role from the stored login. */
    private static MainActivity home() {
        return start(MainActivity.class, intent(MainActivity.class));
    }

    private static String region() {
        return SharedPreferencesUtil.getString("region_data", "");
    }

    /** The update dialog on screen, or null. */
    public static Dialog updateDialog() {
        // A dialog counts only while it is still showing and holds the update button, so a
        // dismissed update dialog yields null.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.id_tv_update) != null) return d;
        }
        return null;
    }

    /** Tab i's fragment, checking it is the one on screen. */
    private static Fragment tab(MainActivity a, TabWidget tabs, int i) {
        click(tabs.getChildTabViewAt(i));
        // The tab host tags each fragment "TAB_" plus its tab index.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("TAB_" + i);
        assertTrue(f != null && f.isVisible());
        return f;
    }

    /** A manager's home asks for the regions; their answer must land before the next test. */
    @After
    public void letTheCallsInFlightAnswer() {
        settle();
    }

    @Test
    public void homeKeepsTheStoreTheServerRemembersForTheUser() {
        signIn("13800000001", "123456");
        // The server is told the user's store is 2 before home opens; home must adopt it, along
        // with its name, into the stored preferences.
        assertEquals(0, call("store/update", "store_id", 2).get("code").getAsInt());
        home();
        waitFor(() -> SharedPreferencesUtil.getInteger("current_store_id", 0) == 2);
        assertEquals(backend().store(2).get("store_name").getAsString(), SharedPreferencesUtil.getString("current_store_name", ""));
    }

    @Test
    public void managerTabsOpenTheirFragmentsAndDoubleTapRefreshesRoomStatus() {
        signIn("13800000001", "123456");
        MainActivity a = start(MainActivity.class, intent(MainActivity.class).putExtra("from_login", true).putExtra("role_id", 1));
        TabWidget tabs = ((TabHost) a.findViewById(android.R.id.tabhost)).getTabWidget();
        // A manager gets five tabs.
        assertEquals(5, tabs.getTabCount());
        // The tabs are visited out of order and end on tab 2, so the room-status tab is current
        // before the double tap.
        assertTrue(tab(a, tabs, 1) instanceof RoomFragment);
        assertTrue(tab(a, tabs, 3) instanceof MessageFragment);
        assertTrue(tab(a, tabs, 4) instanceof MineFragment);
        assertTrue(tab(a, tabs, 0) instanceof WorkBenchFragment);
        assertTrue(tab(a, tabs, 2) instanceof RoomInfoFragment);
        List<String> posted = new ArrayList<>();
        // Records the index of every refresh event posted while the taps run.
        Subscription s = RxBus.getInstance().toObservable(RefreshMainFragmentDataBean.class).subscribe(e -> posted.add(e.getIndex()));
        View room = tabs.getChildTabViewAt(2);
        long t = SystemClock.uptimeMillis();
        // Two taps 100 ms apart on the current room-status tab, each a down and an up 10 ms later;
        // together they must post exactly one "roomInfo" event.
        for (long d : new long[]{0, 100}) {
            room.dispatchTouchEvent(MotionEvent.obtain(t + d, t + d, MotionEvent.ACTION_DOWN, 5, 5, 0));
            room.dispatchTouchEvent(MotionEvent.obtain(t + d, t + d + 10, MotionEvent.ACTION_UP, 5, 5, 0));
        }
        // Unsubscribing before the assertion keeps this collector from seeing events posted by
        // later tests.
        s.unsubscribe();
        assertEquals(Collections.singletonList("roomInfo"), posted);
    }

    @Test
    public void ownerSeesStatisticsAndMineAndLoadsNoRegions() {
        signIn("13800000006", "123456");
        MainActivity a = home();
        TabWidget tabs = ((TabHost) a.findViewById(android.R.id.tabhost)).getTabWidget();
        // The owner (13800000006) gets two tabs: statistics first, then mine.
        assertEquals(2, tabs.getTabCount());
        assertTrue(tab(a, tabs, 1) instanceof MineFragment);
        assertTrue(tab(a, tabs, 0) instanceof StatisticsFragment);
        settle();
        // After all calls settle the cache is still empty, so the owner's home never fetched
        // regions.
        assertEquals("", region());
    }

    @Test
    public void aRoleWithTwoTabsSwitchesBetweenThem() {
        signIn("13800000003", "123456");
        TabHost host = home().findViewById(android.R.id.tabhost);
        click(host.getTabWidget().getChildTabViewAt(1));
        assertEquals(1, host.getCurrentTab());
    }

    @Test
    public void aClosedHomeScreensTabsNoLongerAnswerRefreshEvents() {
        signIn("13800000001", "123456");
        // An order on room 1 gives the workbench's rv1 list one entry to watch.
        RoomInfoTest.order(1, "沈六", RoomInfoTest.at(0, 14), RoomInfoTest.at(1, 12));
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent(MainActivity.class)).setup();
        TabHost host = c.get().findViewById(android.R.id.tabhost);
        // Visiting tabs 1, 2 and then 0 creates each of these fragments and ends on the workbench,
        // whose rv1 list is read below.
        for (int i : new int[]{1, 2, 0}) host.setCurrentTab(i);
        RecyclerView.Adapter<?> arrivals = ((RecyclerView) c.get().findViewById(R.id.rv1)).getAdapter();
        waitFor(() -> arrivals.getItemCount() == 1);
        settle();
        c.pause().stop().destroy();
        // Every refresh index and a mode change are posted after destroy; an unchanged count of 1
        // shows none of them reloaded the destroyed tabs.
        for (String index : new String[]{"workBench", "room", "roomInfo"}) RxBus.getInstance().post(new RefreshMainFragmentDataBean(index));
        RxBus.getInstance().post(new ModeChangeBean());
        settle();
        assertEquals(1, arrivals.getItemCount());
    }

    @Test
    public void regionDataIsFetchedWhenMissingAndAgainWhenADayOld() {
        signIn("13800000004", "123456");
        home();
        waitFor(() -> !region().isEmpty());
        AllAddressBean bean = new Gson().fromJson(region(), AllAddressBean.class);
        assertEquals(3, bean.getData().getList().size());
        // Reads the second area of the first city of the first province in the cached data.
        assertEquals("西湖区", bean.getData().getList().get(0).getCity().get(0).getArea().get(1).getName());
        // Renames the first region on the backend only; the cache still has the old name.
        backend().table("regions").get(0).getAsJsonObject().addProperty("name", "浙江");
        home();
        settle();
        // Opened again within the day, home keeps the cached data, which still contains "浙江省".
        assertTrue(region().contains("浙江省"));
        // Moves the last fetch back 25 hours (90,000,000 ms), past one day, so the next home must
        // fetch again.
        SharedPreferencesUtil.putLong("refresh_region_data_time", System.currentTimeMillis() - 25 * 3600 * 1000L);
        home();
        // The quoted form matches only the renamed value, not "浙江省".
        waitFor(() -> region().contains("\"浙江\""));
    }

    @Test
    public void updateDownloadsTheApkChecksItAndHandsItToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn("13800000001", "123456");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity a = home();
        waitFor(() -> updateDialog() != null);
        Dialog d = updateDialog();
        assertEquals("1.0.0", ((TextView) d.findViewById(R.id.tv_version)).getText().toString());
        LinearLayout desc = d.findViewById(R.id.id_ll_desc);
        // The dialog lists the description lines; the last one is checked.
        assertEquals("优化房态显示", ((TextView) desc.getChildAt(desc.getChildCount() - 1)).getText().toString());
        // The close button shows when the update is not forced.
        assertEquals(View.VISIBLE, d.findViewById(R.id.id_close).getVisibility());
        click(d.findViewById(R.id.id_tv_update));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        byte[] served = Files.readAllBytes(new File(backend().filesDir, "homestay-1.apk").toPath());
        // The file the app saved under files/homestay/homestay1.apk must match the backend's
        // homestay-1.apk byte for byte.
        assertArrayEquals(served, Files.readAllBytes(new File(a.getFilesDir(), "homestay/homestay1.apk").toPath()));
    }

    @Test
    public void forcedUpdateNeedsStorageAndRefusesACorruptDownload() {
        Application app = RuntimeEnvironment.getApplication();
        // is_upgrade 1 marks the update as forced, so the dialog hides its close button.
        backend().db.getAsJsonObject("version").addProperty("is_upgrade", 1);
        signIn("13800000001", "123456");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        home();
        waitFor(() -> updateDialog() != null);
        Dialog d = updateDialog();
        assertEquals(View.GONE, d.findViewById(R.id.id_close).getVisibility());
        click(d.findViewById(R.id.id_tv_update));
        // Storage permissions are not granted yet, so the first tap is refused with this toast.
        waitForToast("访问SD卡权限申请被拒绝,无法更新应用");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The backend now serves bytes that fail the download check, so no installer is started.
        backend().putFile("homestay-1.apk", "broken".getBytes());
        click(d.findViewById(R.id.id_tv_update));
        waitForToast("下载文件出错,请重试");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aVersionNotAboveTheAppsShowsNoDialog() {
        // A version code equal to the app's own is not newer, so no dialog appears.
        backend().db.getAsJsonObject("version").addProperty("version_code", AppUtils.getAppVersionCode());
        signIn("13800000001", "123456");
        home();
        settle();
        assertNull(updateDialog());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() {
        signIn("13800000001", "123456");
        MainActivity a = home();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitForToast("再按一次退出程序");
        // The first back press only shows the toast and keeps the screen.
        assertFalse(a.isFinishing());
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A second press right after, well within two seconds, finishes the activity.
        assertTrue(a.isFinishing());
    }
}
