/*
 * Tests the order list screen and supplies the order-making helpers that the other workbench tests
 * use. createOrder posts the same order/create body the order form sends, converts local times to
 * epoch seconds and returns the new id. The tests cover paging, search, opening the detail and the
 * form, deleting, the per-room multi-day mode, and recovery after failed loads. The failing helper
 * provokes those failures by switching the stored store id.
 */
package com.ixtavio.homestay.view.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.roominfo.OrderDetailBean;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.roominfo.InputOrderActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;

public class OrderManagerTest extends AppTestBase {

    /** Enters an order on the server as the order form sends it; returns its id. */
    public static int createOrder(String name, String phone, int roomId, int fromToday, int nights) {
        // Arrival is 14:00 on the day fromToday days ahead, and departure is 12:00 nights days
        // later. For example, fromToday 0 and nights 2 run from today at 14:00 to the day after
        // tomorrow at 12:00.
        LocalDate d = LocalDate.now().plusDays(fromToday);
        return createOrder(name, phone, roomId, d.atTime(14, 0), d.plusDays(nights).atTime(12, 0));
    }

    static int createOrder(String name, String phone, int roomId, LocalDateTime arrive, LocalDateTime leave) {
        // Sends store 1, channel 1, empty consumption and price lists and a non-hourly flag; the
        // times are epoch seconds in the device's time zone.
        return call("order/create", "user_name", name, "phone", phone, "store_id", 1, "channel_id", 1, "room_id", roomId,
                "arrive_time", arrive.atZone(ZoneId.systemDefault()).toEpochSecond(),
                "leave_time", leave.atZone(ZoneId.systemDefault()).toEpochSecond(), "remark", "",
                "consume", new JsonArray(), "room_price", new JsonArray(), "is_hour", 0, "third_order_sn", "")
                .getAsJsonObject("data").get("order_id").getAsInt();
    }

    static String text(View v) {
        return ((android.widget.TextView) v).getText().toString();
    }

    static RecyclerView list(OrderManagerActivity a) {
        // Measures and lays out the list at a fixed 1080 by 4000 so that rows exist as children.
        // It is called on each use because the adapter changes between checks.
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** Runs a list gesture while the stored store is not the user's, so the server refuses it. */
    public static void failing(Runnable gesture) {
        SharedPreferencesUtil.putInteger("current_store_id", 99);
        // Toasts are cleared first so the wait below matches the refusal from this gesture, not an
        // earlier one.
        org.robolectric.shadows.ShadowToast.reset();
        gesture.run();
        waitForToast("门店不存在");
        // The store id is restored so later calls in the test succeed again.
        SharedPreferencesUtil.putInteger("current_store_id", 1);
    }

    /** The order list over 21 orders, its first page of 20 shown. */
    private static OrderManagerActivity listOf21() {
        signIn("13800000001", "123456");
        // Rooms cycle from 1 to 6, arrivals are three days apart, and phones are padded to four
        // digits; for example, i = 7 gives 客人7 and 13900000007. The first page holds 20 of the 21
        // orders.
        for (int i = 0; i < 21; i++) createOrder("客人" + i, "1390000" + String.format("%04d", i), 1 + i % 6, i * 3, 1);
        OrderManagerActivity a = start(OrderManagerActivity.class, intent(OrderManagerActivity.class));
        waitFor(() -> list(a).getAdapter().getItemCount() == 20);
        return a;
    }

    @Test
    public void listSearchesPagesAndOpensTheDetail() {
        OrderManagerActivity a = listOf21();
        ((SmartRefreshLayout) a.findViewById(R.id.smartRefresh)).autoLoadMore();
        waitFor(() -> list(a).getAdapter().getItemCount() == 21);
        EditText search = a.findViewById(R.id.et_search);
        search.setText("客人7");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list(a).getAdapter().getItemCount() == 1);
        list(a).getChildAt(0).performClick();
        assertEquals(OrderDetailActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        click(list(a).getChildAt(0).findViewById(R.id.tv_modify));
        // The edit button fetches the order before it starts the form, so the test waits for the
        // intent. The form receives the fetched order as a parcelable.
        waitFor(() -> org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity() != null);
        Intent edit = nextStarted(a);
        assertEquals(InputOrderActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("客人7", edit.<OrderDetailBean.DataBean>getParcelableExtra("orderDetailBean").getUser_name());
        search.setText("无此人");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no match shows the empty-state view.
        waitFor(() -> a.findViewById(R.id.ll_withOutOrder).getVisibility() == View.VISIBLE);
    }

    @Test
    public void deleteFromTheListReloadsIt() {
        signIn("13800000001", "123456");
        int keep = createOrder("李四", "13911112222", 2, 0, 1), gone = createOrder("张三", "13912345678", 1, 0, 1);
        OrderManagerActivity a = start(OrderManagerActivity.class, intent(OrderManagerActivity.class));
        waitFor(() -> list(a).getAdapter().getItemCount() == 2);
        // Row 0 is 张三, the later of the two orders. Its deletion is confirmed in the dialog, and
        // the list reloads to the one order kept.
        click(list(a).getChildAt(0).findViewById(R.id.tv_delete));
        OrderDetailTest.confirmDialog();
        waitFor(() -> list(a).getAdapter().getItemCount() == 1);
        assertNull(backend().row("orders", gone));
        assertEquals("李四 13911112222", text(list(a).getChildAt(0).findViewById(R.id.tv_person_info)));
    }

    @Test
    public void multiModeShowsEveryOrderOfTheRoomThatDay() {
        signIn("13800000001", "123456");
        LocalDate d = LocalDate.now().plusDays(2);
        createOrder("钟点客", "13911112222", 1, d.atTime(9, 0), d.atTime(12, 0));
        createOrder("张三", "13912345678", 1, d.atTime(14, 0), d.plusDays(1).atTime(12, 0));
        createOrder("李四", "13912345679", 2, d.atTime(14, 0), d.plusDays(1).atTime(12, 0));
        // Multi mode lists one room on one date, passed as yyyy/MM/dd. Room 1's hourly and
        // overnight orders show, room 2's order does not, and the search bar is hidden.
        OrderManagerActivity a = start(OrderManagerActivity.class, intent(OrderManagerActivity.class).putExtra("tag", "multi")
                .putExtra("r_id", 1).putExtra("date", d.toString().replace('-', '/')).putExtra("room_type_name", "大床房")
                .putExtra("room_name", "101").putExtra("date2", "今天"));
        waitFor(() -> list(a).getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, a.findViewById(R.id.rl_search).getVisibility());
        // The hourly 9:00 order comes first. Tapping row 1 opens the detail of the second order
        // created, passed as the id extra.
        assertEquals("钟点客 13911112222", text(list(a).getChildAt(0).findViewById(R.id.tv_person_info)));
        list(a).getChildAt(1).performClick();
        assertEquals(backend().table("orders").get(1).getAsJsonObject().get("id").getAsInt(), nextStarted(a).getIntExtra("id", 0));
    }

    @Test
    public void failedLoadsStopTheirSpinnersAndTheFailedPageLoadsAgain() {
        OrderManagerActivity a = listOf21();
        SmartRefreshLayout s = a.findViewById(R.id.smartRefresh);
        failing(s::autoLoadMore);
        // After a failed load-more, another one can start, and it loads the missing 21st order.
        assertTrue(s.autoLoadMore());
        waitFor(() -> list(a).getAdapter().getItemCount() == 21);
        // Multi-day mode for a room that is gone: the refresh fails and may be pulled again.
        OrderManagerActivity m = start(OrderManagerActivity.class, intent(OrderManagerActivity.class).putExtra("tag", "multi")
                .putExtra("r_id", 99).putExtra("date", "2026/01/01"));
        waitForToast("房间不存在");
        SmartRefreshLayout ms = m.findViewById(R.id.smartRefresh);
        // Both calls return true, showing that a new refresh can start after the failed one.
        assertTrue(ms.autoRefresh());
        settle();
        assertTrue(ms.autoRefresh());
    }
}
