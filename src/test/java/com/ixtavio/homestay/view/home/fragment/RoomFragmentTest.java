/*
 * Tests the manager's room-type tab (index 1): listing, reloading on the "room" event, paging,
 * failure recovery and swipe delete. name() reads a row's type name. swipeDelete() finds and taps
 * the row's "删除" menu item. The backend starts store 1 with three room types. Later tests add
 * types through the API, or take the user off the store, and then watch the list and the refresh
 * layout's state.
 */
package com.ixtavio.homestay.view.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.BusBean.RefreshMainFragmentDataBean;
import com.ixtavio.homestay.stub.Backend;
import com.ixtavio.homestay.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;

public class RoomFragmentTest extends AppTestBase {

    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_room)).getText().toString();
    }

    /** Taps the "删除" item of the row's swipe menu. */
    private static void swipeDelete(View view) {
        // Searches the row depth-first for the text "删除". contentEquals works on any CharSequence
        // the TextView holds, and the tap goes to the parent when the label itself is not
        // clickable.
        if (view instanceof TextView && "删除".contentEquals(((TextView) view).getText())) {
            click(view.isClickable() ? view : (View) view.getParent());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) swipeDelete(((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void listsTheStoresRoomTypesAndReloadsOnTheRoomEvent() {
        View rooms = tab(home("13800000001"), 1);
        RecyclerView list = rooms.findViewById(R.id.recyclerView);
        assertEquals("大床房", name(list, 0));
        assertEquals("3个房间", ((TextView) row(list, 0).findViewById(R.id.tv_room_num)).getText().toString());
        // Three types fill less than a page, so the load-more below adds nothing.
        assertEquals(3, list.getAdapter().getItemCount());
        ((SmartRefreshLayout) rooms.findViewById(R.id.smartRefresh)).autoLoadMore();
        settle();
        assertEquals(3, list.getAdapter().getItemCount());
        // Adds a fourth type with one room, 401; only the "room" event reloads the list, and the
        // new type is listed last.
        call("room_type/create", "store_id", 1, "room_type", "亲子房", "price", 26800, "room", new String[]{"401"});
        RxBus.getInstance().post(new RefreshMainFragmentDataBean("room"));
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("亲子房", name(list, 3));
        // Paging on does not empty the store picker.
        click(rooms.findViewById(R.id.ll_left));
        // After paging, tapping the store selector still opens a picker whose submit button is
        // shown.
        assertTrue(rooms.getRootView().findViewById(R.id.btnSubmit).isShown());
    }

    @Test
    public void aFailedRefreshStopsTheSpinnerAndAFailedPageLoadsAgain() {
        View rooms = tab(home("13800000001"), 1);
        RecyclerView list = rooms.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = rooms.findViewById(R.id.smartRefresh);
        // With the three seeded types these make 21, so a refresh shows 20 and one is left for the
        // second page.
        for (int i = 0; i < 18; i++) call("room_type/create", "store_id", 1, "room_type", "房型" + i, "price", 10000, "room", new String[]{"50" + i});
        assertTrue(refresh.autoRefresh());
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // Another manager has taken the user off the store, and then puts the user back.
        com.google.gson.JsonArray stores = backend().row("users", 1).getAsJsonArray("store_ids");
        // Removing the store from user 1's row makes the next list calls fail until it is added
        // back.
        com.google.gson.JsonElement store = stores.remove(0);
        assertTrue(refresh.autoRefresh());
        waitForToast("门店不存在");
        settle();
        // State None shows the failed refresh ended its spinner.
        assertEquals(RefreshState.None, refresh.getState());
        // This load-more also fails while the store is missing.
        assertTrue(refresh.autoLoadMore());
        settle();
        stores.add(store);
        // autoLoadMore returns false while a load is still running, so true here shows the failed
        // one was ended; 21 rows show the same page was asked for again.
        assertTrue("load-more spinner left running", refresh.autoLoadMore());
        waitFor(() -> list.getAdapter().getItemCount() == 21);
    }

    @Test
    public void swipeDeleteRemovesTheTypeAndItsRooms() {
        RecyclerView list = tab(home("13800000001"), 1).findViewById(R.id.recyclerView);
        // Deleting row 1 removes type 2 and its room 4 from the backend, and the third type moves
        // up to row 1.
        swipeDelete(row(list, 1));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("家庭套房", name(list, 1));
        assertNull(backend().row("room_types", 2));
        assertNull(backend().row("rooms", 4));
    }

    @Test
    public void aTypeWithAnOpenOrderIsNotDeleted() {
        signIn("13800000001", "123456");
        // An open order on room 4, which belongs to type 2, makes the backend refuse the delete,
        // so all three types stay.
        call("order/create", "store_id", 1, "room_id", 4, "channel_id", 1, "user_name", "顾客", "arrive_time", Backend.now(),
                "leave_time", Backend.now() + 86400);
        RecyclerView list = tab(home("13800000001"), 1).findViewById(R.id.recyclerView);
        swipeDelete(row(list, 1));
        waitForToast("该房型下有未完成订单，不能删除");
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
