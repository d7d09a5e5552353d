/*
 * Checks ChooseRoomActivity, which lists store 1's room types with their rooms nested inside and
 * returns the tapped room as the activity result. The second test pages through the
 * SmartRefreshLayout. There, a refresh must show data changed since the first load. A page that
 * fails, because current_store_id points at a store the backend lacks, must be requested again on
 * the next load-more rather than skipped.
 */
package com.ixtavio.homestay.view.roominfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.stub.Backend;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;

public class ChooseRoomTest extends AppTestBase {

    @Test
    public void tappedRoomIsReturnedWithItsTypeAndPrice() {
        signIn("13800000001", "123456");
        Activity a = start(ChooseRoomActivity.class, intent(ChooseRoomActivity.class));
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // settle lets the rows and their nested room lists lay out before any view holder is
        // looked up.
        settle();
        View type = rv.findViewHolderForAdapterPosition(1).itemView;
        RecyclerView rooms = type.findViewById(R.id.rv_room);
        click(type);
        // The first tap collapses the type's room list, which starts out shown; the second tap
        // opens it again.
        assertEquals(View.GONE, rooms.getVisibility());
        click(type);
        assertEquals(View.VISIBLE, rooms.getVisibility());
        settle();
        click(rooms.findViewHolderForAdapterPosition(1).itemView);
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(5, result.getIntExtra("room_id", 0));
        assertEquals("202", result.getStringExtra("room_name"));
        // The result carries the room's id, its name, its price as 16800 and its type id.
        assertEquals(16800, result.getIntExtra("price", 0));
        assertEquals(2, result.getIntExtra("r_type_id", 0));
    }

    @Test
    public void aRefreshShowsRenamedTypesAndAFailedPageIsAskedForAgain() {
        signIn("13800000001", "123456");
        // Twenty more types join the three already there: the first page shows 20, and the second
        // page brings the total to 23.
        for (int i = 0; i < 20; i++) backend().insert("room_types", Backend.obj("store_id", 1, "r_type_name", "房型" + i, "price", 10000));
        Activity a = start(ChooseRoomActivity.class, intent(ChooseRoomActivity.class));
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = a.findViewById(R.id.smartRefresh);
        waitFor(() -> rv.getAdapter().getItemCount() == 20);
        settle();
        // The row is renamed directly in the backend, so only a fresh request can show the new
        // name.
        backend().row("room_types", 1).addProperty("r_type_name", "大床房（新）");
        assertTrue(refresh.autoRefresh());
        waitFor(() -> refresh.getState() == RefreshState.None);
        assertEquals("大床房（新）", ((TextView) row(rv, 0).findViewById(R.id.tv_room_type)).getText().toString());
        SharedPreferencesUtil.putInteger("current_store_id", 99);
        assertTrue(refresh.autoLoadMore());
        waitForToast("门店不存在");
        // After the failure the layout must leave its loading state.
        assertEquals(RefreshState.None, refresh.getState());
        SharedPreferencesUtil.putInteger("current_store_id", 1);
        assertTrue(refresh.autoLoadMore());
        // The count reaches 23 = 20 + 3 only if the failed page is fetched again.
        waitFor(() -> rv.getAdapter().getItemCount() == 23);
    }
}
