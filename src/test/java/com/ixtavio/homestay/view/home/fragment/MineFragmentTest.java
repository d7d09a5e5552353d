/*
 * Tests the "我的" tab for the manager and the owner. mineTab() opens the main screen as login
 * would, with the role read from the stored login, and selects the last tab. tabView() fetches a
 * tab fragment's view by its "TAB_" tag, which also works for tabs that are hidden. The tests
 * check which entries each role sees, that the room-status mode switch changes the room tab, and
 * where the entries lead, including logout.
 */
package com.ixtavio.homestay.view.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TabHost;

import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.home.MainActivity;
import com.ixtavio.homestay.view.login.LoginActivity;
import com.ixtavio.homestay.view.roominfo.ClientChannelActivity;
import com.ixtavio.homestay.view.workbench.OwnerOrderManagerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MineFragmentTest extends AppTestBase {

    /** MainActivity as login opens it, on its last tab ("我的"). */
    public static MainActivity mineTab(String phone) {
        signIn(phone, "123456");
        // signIn stores the role, and it is passed on the same way the login screen does.
        Intent intent = intent(MainActivity.class).putExtra("from_login", true)
                .putExtra("role_id", SharedPreferencesUtil.getInteger("role_id", 0));
        MainActivity main = start(MainActivity.class, intent);
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // The last tab is count minus one: index 4 for a manager's five tabs, index 1 for an
        // owner's two.
        tabs.setCurrentTab(tabs.getTabWidget().getTabCount() - 1);
        settle();
        return main;
    }

    /** The view of the fragment on tab index (the tab host keeps the others, hidden). */
    public static View tabView(MainActivity main, int index) {
        return main.getSupportFragmentManager().findFragmentByTag("TAB_" + index).getView();
    }

    @Test
    public void managerSwitchesTheRoomStatusToLightAndOpensChannels() {
        MainActivity main = mineTab("13800000001");
        // The owner-orders entry is hidden for a manager.
        assertEquals(View.GONE, main.findViewById(R.id.tv_owner_order).getVisibility());
        click(main, R.id.sw_mode);
        // The switch stores false under current_room_info_mode; true is the default read when
        // nothing is stored.
        assertFalse(SharedPreferencesUtil.getBoolean("current_room_info_mode", true));
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(2);
        settle();
        // In the mode switched to, the tab host on the room-status tab has an opaque white
        // background.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) tabs.getBackground()).getColor());
        tabs.setCurrentTab(4);
        settle();
        click(main, R.id.tv_channel);
        Intent next = nextStarted(main);
        assertEquals(ClientChannelActivity.class.getName(), next.getComponent().getClassName());
        // Channels opened from this tab carry no "type" extra.
        assertNull(next.getStringExtra("type"));
    }

    @Test
    public void ownerOpensOrdersAndLogsOut() {
        MainActivity main = mineTab("13800000006");
        // The owner does not see the manage block, and the owner's mine tab is index 1.
        assertEquals(View.GONE, main.findViewById(R.id.ll_manage).getVisibility());
        assertTrue(shows(tabView(main, 1).findViewById(R.id.tv_phone), "13800000006"));
        click(main, R.id.tv_owner_order);
        assertEquals(OwnerOrderManagerActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(main, R.id.tv_logout);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Intent login = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // After logout the stored token is empty.
        assertTrue(SharedPreferencesUtil.getString("token", "").isEmpty());
    }
}
