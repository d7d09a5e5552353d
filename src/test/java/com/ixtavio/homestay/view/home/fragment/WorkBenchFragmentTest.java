/*
 * Tests the workbench tab of MainActivity for the first account: switching stores from either tab,
 * the daily figures, today's arrivals, departures and remarks lists, and checking in and out.
 * Orders are created on the server with times from Backend.now() offset by DAY seconds, and then
 * MainActivity is opened with home(). Several tests start a request and switch tabs before it
 * answers, and check that each reply lands in the list that asked for it.
 */
package com.ixtavio.homestay.view.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.stub.Backend;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.home.MainActivity;
import com.ixtavio.homestay.view.workbench.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WorkBenchFragmentTest extends AppTestBase {

    /**
     * Seconds in a day, added to epoch-second times.
     */
    private static final long DAY = 86400;

    /** Books a room of store 1 through the server; returns the order id. */
    private static int order(int roomId, long arrive, long leave, String remark) {
        // Reads data.order_id without checking the reply code; the guest is named after the room
        // id.
        return call("order/create", "store_id", 1, "room_id", roomId, "channel_id", 1, "user_name", "顾客" + roomId, "phone", "13900000009",
                "arrive_time", arrive, "leave_time", leave, "remark", remark).getAsJsonObject("data").get("order_id").getAsInt();
    }

    private static int status(int orderId) {
        // Current status of the order in the stub's orders table.
        return Backend.gi(backend().row("orders", orderId), "status");
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void confirmDialog() {
        // Confirms the most recently opened dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_confirm));
    }

    @Test
    public void pickingAStoreSwitchesItAndReloadsTheTabs() {
        signIn("13800000001", "123456");
        order(1, Backend.now(), Backend.now() + DAY, "");
        MainActivity main = home("13800000001");
        View rooms = tab(main, 1);
        View bench = tab(main, 0);
        RecyclerView arrivals = bench.findViewById(R.id.rv1);
        row(arrivals, 0);
        // Option 1 of the bench's store picker switches to store 2: the saved preference, the
        // user's store_id on the server and both tabs' store names change, and the arrivals list
        // empties.
        pick(main, bench.findViewById(R.id.ll_left), 1);
        waitFor(() -> SharedPreferencesUtil.getInteger("current_store_id", 0) == 2 && arrivals.getAdapter().getItemCount() == 0);
        assertEquals(2, Backend.gi(backend().row("users", 1), "store_id"));
        assertEquals("海边小院", ((TextView) bench.findViewById(R.id.tv_store_name)).getText().toString());
        tab(main, 1);
        assertEquals("海景房", rowText(row(rooms.findViewById(R.id.recyclerView), 0), R.id.tv_room));
        assertEquals("海边小院", ((TextView) rooms.findViewById(R.id.tv_store_name)).getText().toString());
        // Picking option 0 from the rooms tab switches both tabs back to store 1, with its one
        // arrival.
        pick(main, rooms.findViewById(R.id.ll_left), 0);
        waitFor(() -> "青石巷民宿".equals(((TextView) bench.findViewById(R.id.tv_store_name)).getText().toString())
                && arrivals.getAdapter().getItemCount() == 1);
        assertEquals(1, Backend.gi(backend().row("users", 1), "store_id"));
    }

    @Test
    public void figuresComeFromTheStoresOrdersBillsAndRepairs() {
        signIn("13800000001", "123456");
        long now = Backend.now();
        int id = order(1, now, now + DAY, "");
        // Status 1 checks the order in, and the receipt adds 19800 cents of income; room 6 goes
        // under repair.
        call("order/check_in_out", "order_id", id, "status", 1);
        call("bill/receipt", "order_id", id, "type", 0, "way", 0, "item", 1, "money", 19800, "store_id", 1);
        call("repair", "room_id", 6, "repair_time", now, "remark", "漏水");
        MainActivity main = home("13800000001");
        waitFor(() -> "198.0".equals(text(main, R.id.tv_income_admin)));
        // With six rooms, one occupied gives 1/6 = 16.7%. The repair takes one room out of sale,
        // leaving 5, so the sale rate is 1/5 = 20.0%.
        assertEquals("1.0", text(main, R.id.tv_over_night_num));
        assertEquals("16.7%", text(main, R.id.tv_check_in_rate_all));
        assertEquals("1", text(main, R.id.tv_repair_room_num));
        assertEquals("5", text(main, R.id.tv_sell_room_num));
        assertEquals("20.0%", text(main, R.id.tv_sell_check_in_rate));
        click(main, R.id.rb_second);
        // The rb_second preset shows no income and no repairs.
        waitFor(() -> "0.0".equals(text(main, R.id.tv_income_admin)) && "0".equals(text(main, R.id.tv_repair_room_num)));
        click(main, R.id.rb_first);
        // A type 1 bill of 9800 counts against the income: after a refresh, 198.0 - 98.0 reads
        // 100.0.
        call("bill/receipt", "order_id", id, "type", 1, "way", 0, "item", 1, "money", 9800, "store_id", 1);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) main.findViewById(R.id.smartRefresh)).autoRefresh();
        waitFor(() -> "100.0".equals(text(main, R.id.tv_income_admin)));
    }

    @Test
    public void todaysListsShowArrivalsDeparturesAndRemarks() {
        signIn("13800000001", "123456");
        long now = Backend.now();
        // Arrival in room 1 today with a remark; the departure in room 4 (card 201) was checked in
        // beforehand so it counts as leaving.
        int arriving = order(1, now, now + DAY, "晚到");
        int leaving = order(4, now - DAY, now, "");
        call("order/check_in_out", "order_id", leaving, "status", 1);
        MainActivity main = home("13800000001");
        View first = row(main.findViewById(R.id.rv1), 0);
        assertEquals("101", rowText(first, R.id.tv_room));
        assertEquals("待入住", rowText(first, R.id.tv_status));
        click(first);
        android.content.Intent detail = nextStarted(main);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(arriving, detail.getIntExtra("id", 0));
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        View out = row(main.findViewById(R.id.rv2), 0);
        assertEquals("201", rowText(out, R.id.tv_room));
        click(out);
        assertEquals(leaving, nextStarted(main).getIntExtra("id", 0));
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        RecyclerView remarks = main.findViewById(R.id.rv3);
        // The remarks tab shows the order's remark in the dialog hint.
        click(row(remarks, 0).findViewById(R.id.tv_operate));
        assertEquals("备注：晚到", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint)).getText().toString());
        assertEquals(1, remarks.getAdapter().getItemCount());
        // Once that order is checked out, a refresh that returns no rows empties the list.
        call("order/check_in_out", "order_id", arriving, "status", 1);
        call("order/check_in_out", "order_id", arriving, "status", 2);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) main.findViewById(R.id.smartRefresh)).autoRefresh();
        waitFor(() -> remarks.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aListAskedForBeforeATabSwitchFillsItsOwnTab() {
        signIn("13800000001", "123456");
        long now = Backend.now();
        order(1, now, now + DAY, "");
        call("order/check_in_out", "order_id", order(4, now - DAY, now, ""), "status", 1);
        MainActivity main = home("13800000001");
        RecyclerView arrivals = main.findViewById(R.id.rv1), departures = main.findViewById(R.id.rv2);
        // Waits for the first arrival row before a second arrival is booked.
        row(arrivals, 0);
        order(2, now, now + DAY, "");
        // The arrivals are refreshed and the departures tab opened before either reply comes.
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) main.findViewById(R.id.smartRefresh)).autoRefresh();
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Arrivals reach two rows and departures keep their one row, room 201, so neither reply
        // filled the other tab's list.
        waitFor(() -> arrivals.getAdapter().getItemCount() == 2 && departures.getAdapter().getItemCount() == 1);
        settle();
        assertEquals("201", rowText(row(departures, 0), R.id.tv_room));
    }

    @Test
    public void checkInAndOutFromTodaysLists() {
        signIn("13800000001", "123456");
        long now = Backend.now();
        int arriving = order(1, now, now + DAY, "");
        int leaving = order(4, now - DAY, now, "");
        call("order/check_in_out", "order_id", leaving, "status", 1);
        MainActivity main = home("13800000001");
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.tabLayout);
        View in = row(main.findViewById(R.id.rv1), 0);
        click(in.findViewById(R.id.tv_operate));
        // The check-out tab is opened before the reply: the reply still marks the arrival's row.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        tabs.getTabAt(1).select();
        settle();
        tabs.getTabAt(0).select();
        waitFor(() -> "已入住".equals(rowText(row(main.findViewById(R.id.rv1), 0), R.id.tv_status)));
        // On the server, checking in turns the order to status 2, and the row's operate button is
        // then hidden.
        assertEquals(2, status(arriving));
        assertFalse(row(main.findViewById(R.id.rv1), 0).findViewById(R.id.tv_operate).isShown());
        tabs.getTabAt(1).select();
        click(row(main.findViewById(R.id.rv2), 0).findViewById(R.id.tv_operate));
        confirmDialog();
        waitFor(() -> "已退房".equals(rowText(row(main.findViewById(R.id.rv2), 0), R.id.tv_status)));
        // Checking out from the departures tab sets status 4.
        assertEquals(4, status(leaving));
    }

    @Test
    public void aCheckInTheServerRefusesShowsItsMessage() {
        signIn("13800000001", "123456");
        long now = Backend.now();
        int arriving = order(1, now, now + DAY, "");
        MainActivity main = home("13800000001");
        View in = row(main.findViewById(R.id.rv1), 0);
        // The order is checked in on the server after the row is shown, so the app's own check-in
        // is refused; the kept row view must still read as not yet checked in.
        call("order/check_in_out", "order_id", arriving, "status", 1);
        click(in.findViewById(R.id.tv_operate));
        confirmDialog();
        waitForToast("该订单不是待入住状态");
        assertEquals("待入住", rowText(in, R.id.tv_status));
    }
}
