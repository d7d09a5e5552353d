/*
 * Tests the owner's room grid, opened from the owner's "我的" tab: its date range, the date picker's
 * start-after-end rule, and switching stores. The screen is sized 1000 by 1000 dp so the grid lays
 * out enough rows and columns to read. The helpers from RoomInfoTest and InputOrderTest create an
 * order and pick a date.
 */
package com.ixtavio.homestay.view.home.fragment;

import static com.ixtavio.homestay.view.home.fragment.RoomInfoTest.at;
import static com.ixtavio.homestay.view.home.fragment.RoomInfoTest.order;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.view.home.MainActivity;
import com.ixtavio.homestay.view.home.OwnerRoomInfoActivity;
import com.ixtavio.homestay.view.roominfo.InputOrderTest;
import com.ixtavio.homestay.widget.scrollPanel.ScrollablePanel;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/** The owner's grid, opened from the owner's "我的" tab: the linked rooms, dates and store change. */
@Config(qualifiers = "w1000dp-h1000dp")
public class OwnerRoomInfoFragmentTest extends AppTestBase {

    @Test
    public void ownerOpensTheGridFromMineAndChangesDatesAndStore() {
        signIn("13800000001", "123456");
        // The order is created as the manager before the owner signs in, so it is in the owner's
        // grid when it loads.
        order(1, "沈六", at(0, 14), at(1, 12));
        // Owner row 2 also gets store 2, so the store list has a second row to pick.
        backend().row("users", 2).getAsJsonArray("store_ids").add(2);
        MainActivity home = MineFragmentTest.mineTab("13800000002");
        click(home, R.id.tv_owner_room);
        OwnerRoomInfoActivity a = start(OwnerRoomInfoActivity.class, nextStarted(home));
        ScrollablePanel panel = a.findViewById(R.id.scrollable_panel);
        // The default range runs from today-3 to today+27 inclusive, which makes 31 date columns.
        waitFor(() -> panel.headerRecyclerView.getAdapter() != null && panel.headerRecyclerView.getAdapter().getItemCount() == 31);
        settle();
        // The panel's first child holds the content list at index 1, next to the room-name column.
        RecyclerView content = (RecyclerView) ((ViewGroup) panel.getChildAt(0)).getChildAt(1);
        assertEquals(1, content.getAdapter().getItemCount());
        ViewGroup row = (ViewGroup) content.findViewHolderForAdapterPosition(0).itemView;
        // Column 3 is today, because the range starts three days earlier.
        View today = ((RecyclerView) row.getChildAt(1)).findViewHolderForAdapterPosition(3).itemView;
        assertEquals("沈六", ((TextView) today.findViewById(R.id.tv_name)).getText().toString());
        // A start after the end is refused, and the range stays today-3 .. today+27.
        Calendar late = Calendar.getInstance();
        // Thirty days ahead is past the end date of today+27, so the start pick is refused.
        late.add(Calendar.DAY_OF_MONTH, 30);
        click(a, R.id.rl_start_time);
        InputOrderTest.pick(a, late);
        waitForToast("到达日期不得大于离开日期");
        // The end picker opens on today: the range becomes today-3 .. today.
        click(a, R.id.rl_end_time);
        click(a, R.id.btnSubmit);
        // Today-3 through today inclusive is 4 columns.
        waitFor(() -> panel.headerRecyclerView.getAdapter().getItemCount() == 4);
        RecyclerView stores = a.findViewById(R.id.rv_store);
        click(row(stores, 1));
        waitFor(() -> "海边小院".equals(((TextView) MineFragmentTest.tabView(home, 1).findViewById(R.id.tv_store_name)).getText().toString()));
        // After picking the second store, the mine tab shows its name and the grid has no rows for
        // it.
        assertEquals(0, ((RecyclerView) ((ViewGroup) panel.getChildAt(0)).getChildAt(1)).getAdapter().getItemCount());
    }
}
