/*
 * Drives the room-status tab of MainActivity under Robolectric against the stubbed server reached
 * through call and backend(). open signs in, starts MainActivity as role 1, moves the TabHost to
 * index 2 and keeps the fragment view found under tag "TAB_2" in root, so every UI test must call
 * open before any helper that reads root. Card helpers find today's cards by room name. Grid
 * helpers walk the ScrollablePanel by fixed child positions, once showGrid has toggled the title.
 * The static at and order are also used by other tests to build epoch-second times and to create
 * orders on the server.
 */
package com.ixtavio.homestay.view.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.adapter.ScrollablePanelAdapter;
import com.ixtavio.homestay.model.roominfo.OrderInfo;
import com.ixtavio.homestay.model.BusBean.RefreshMainFragmentDataBean;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.view.clean.CleanWorkBenchActivity;
import com.ixtavio.homestay.view.home.MainActivity;
import com.ixtavio.homestay.view.workbench.OrderDetailActivity;
import com.ixtavio.homestay.view.workbench.OrderDetailTest;
import com.ixtavio.homestay.view.workbench.OrderManagerActivity;
import com.ixtavio.homestay.widget.scrollPanel.ScrollablePanel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The room-status tab: today's cards, the calendar grid, repairs, clean marks, orders behind a cell. */
@Config(qualifiers = "w1000dp-h1000dp")
public class RoomInfoTest extends AppTestBase {

    /**
     * Activity started by open; nextStarted(home) reads the intents it launches.
     */
    private MainActivity home;
    private View root;

    /**
     * Role 1 with from_login set opens the full main screen, and settle runs between the tab
     * switch and the fragment lookup.
     */
    private void open() {
        signIn("13800000001", "123456");
        home = start(MainActivity.class, intent(MainActivity.class).putExtra("from_login", true).putExtra("role_id", 1));
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        settle();
        root = home.getSupportFragmentManager().findFragmentByTag("TAB_2").getView();
    }

    /** Epoch seconds of today + days at the given hour. */
    public static long at(int days, int hour) {
        // Works in the system default zone: local midnight of today plus days, as epoch seconds,
        // then hour hours added in long arithmetic. For example, at(1, 12) is tomorrow's midnight
        // plus 43200 seconds, and at(0, 0) is today's midnight, the value a repair on today's
        // column carries.
        return LocalDate.now().plusDays(days).atStartOfDay(ZoneId.systemDefault()).toEpochSecond() + hour * 3600L;
    }

    /** Enters an order through the server as the order screen would; gives its id. */
    public static int order(int roomId, String name, long arrive, long leave) {
        JsonObject r = call("order/create", "user_name", name, "phone", "13900000009", "store_id", 1, "channel_id", 1,
                "room_id", roomId, "arrive_time", arrive, "leave_time", leave);
        // The whole reply is the failure message, so a refused booking fails here instead of
        // handing back a missing id.
        assertEquals(r.toString(), 0, r.get("code").getAsInt());
        return r.getAsJsonObject("data").get("order_id").getAsInt();
    }

    /**
     * Lists only the children the RecyclerView has laid out; at the 1000dp-square configuration
     * all six rooms of this data appear.
     */
    private List<View> cards() {
        RecyclerView rv = root.findViewById(R.id.recyclerView);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    private View card(String room) {
        // Matches on the tv_room_name text and fails with the room named, rather than returning
        // null to the caller.
        for (View c : cards()) if (room.equals(((TextView) c.findViewById(R.id.tv_room_name)).getText().toString())) return c;
        throw new AssertionError("no card " + room);
    }

    private List<String> cardNames() {
        List<String> out = new ArrayList<>();
        for (View c : cards()) out.add(((TextView) c.findViewById(R.id.tv_room_name)).getText().toString());
        return out;
    }

    /** Taps a today card and gives the sheet it opens. */
    private Dialog sheet(String room) {
        click(card(room));
        // The sheet is the latest dialog, so nothing may open another dialog between the click and
        // this read.
        return ShadowDialog.getLatestDialog();
    }

    private void showGrid() {
        // tv_title toggles between today's cards and the grid; the assertion proves this click
        // switched to the grid, because a second click would switch back. Tests click tv_title
        // again to return to the cards.
        click(root.findViewById(R.id.tv_title));
        assertEquals("远期房态", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        settle();
    }

    private ScrollablePanel panel() {
        return root.findViewById(R.id.scrollable_panel);
    }

    private ViewGroup row(int row) {
        // Child 0 of the panel holds the room-row RecyclerView at child 1. Rows count from 1, so
        // row - 1 is the adapter position, and a row that is not bound gives a null holder.
        RecyclerView content = (RecyclerView) ((ViewGroup) panel().getChildAt(0)).getChildAt(1);
        return (ViewGroup) content.findViewHolderForAdapterPosition(row - 1).itemView;
    }

    /** The grid cell of a room row and a date column (both from 1); column 4 is today. */
    private View cell(int row, int column) {
        // Inside each row, child 1 is the horizontal RecyclerView of date cells. The default range
        // starts three days back, so column 1 is today-3 and column 4 is today.
        return ((RecyclerView) row(row).getChildAt(1)).findViewHolderForAdapterPosition(column - 1).itemView;
    }

    private View roomHeader(int row) {
        // The row's child 0 wraps the header that holds room_name and the iv_dirty mark.
        return ((ViewGroup) row(row).getChildAt(0)).getChildAt(0);
    }

    private static String day(int days, String pattern) {
        // Formats local midnight of the given day with the default locale and zone, the same form
        // the grid labels and the intent extras take.
        return new SimpleDateFormat(pattern).format(new Date(at(days, 0) * 1000));
    }

    private static View popup() {
        // The popup's content is measured at exactly 1000 px wide and at most 1000 px high, then
        // laid out, so that its lists have child views to count and click.
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View v = w.getContentView();
        v.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        return v;
    }

    private static JsonObject room(int id) {
        // Reads the room straight from the stub's table each time, so polling it sees changes the
        // app's requests make.
        return backend().row("rooms", id);
    }

    @Test
    public void todayCardsFilterByStoreyAndRefresh() {
        // Three storey options are shown; option 1 keeps only the 201 and 202 cards. Room id 4 is
        // card 201 in this data, and a pull refresh shows the new guest on it.
        open();
        assertEquals(List.of("101", "102", "103", "201", "202", "301"), cardNames());
        click(root.findViewById(R.id.rl_room_floor));
        View pop = popup();
        RecyclerView options = pop.findViewById(R.id.rv_screen);
        assertEquals(3, options.getChildCount());
        click(options.getChildAt(1));
        click(pop.findViewById(R.id.tv_confirm));
        waitFor(() -> cardNames().equals(List.of("201", "202")));
        order(4, "周一", at(0, 14), at(1, 12));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) root.findViewById(R.id.sm_today)).autoRefresh();
        waitFor(() -> "周一".equals(((TextView) card("201").findViewById(R.id.tv_client_name)).getText().toString()));
    }

    @Test
    public void aFailedTodayRefreshStopsTheSpinner() {
        open();
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = root.findViewById(R.id.sm_today);
        // Another manager has taken the user off the store.
        backend().row("users", 1).getAsJsonArray("store_ids").remove(0);
        assertTrue(refresh.autoRefresh());
        waitForToast("门店不存在");
        settle();
        assertEquals(com.scwang.smartrefresh.layout.constant.RefreshState.None, refresh.getState());
    }

    @Test
    public void gridShowsEveryDateOfTheRangeAndKeepsTheSort() {
        open();
        showGrid();
        // Six room rows, and 31 date columns for the default range.
        assertEquals(6, ((RecyclerView) ((ViewGroup) panel().getChildAt(0)).getChildAt(1)).getAdapter().getItemCount());
        // today-3 .. today+27: all 31 dates of the range get a column.
        assertEquals(31, panel().headerRecyclerView.getAdapter().getItemCount());
        assertEquals("101", ((TextView) roomHeader(1).findViewById(R.id.room_name)).getText().toString());
        click(root.findViewById(R.id.iv_sort));
        // As the window lays the popup out (popup() below lays it out again at a fixed width).
        RecyclerView shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_sort);
        waitFor(() -> shown.getChildCount() == 3);
        TextView label = shown.getChildAt(1).findViewById(R.id.tv_sort);
        assertEquals("按房号", label.getText().toString());
        assertTrue("the label has room beside its mark", label.getWidth() > 0);
        RecyclerView sorts = popup().findViewById(R.id.rv_sort);
        // Picking sort option 1 saves 2 under key "1" of room_sorts on the server.
        click(sorts.getChildAt(1).findViewById(R.id.cl_sort));
        settle();
        assertEquals(2, backend().db.getAsJsonObject("room_sorts").get("1").getAsInt());
        click(root.findViewById(R.id.iv_choose_date));
        View range = popup();
        click(range.findViewById(R.id.rl_start));
        // The date picker's submit button sits in the activity's decor view, not in the range
        // popup. Submitting it unchanged sets the start to today.
        click(home.getWindow().getDecorView().findViewById(R.id.btnSubmit));
        assertEquals(day(0, "yyyy-MM-dd"), ((TextView) range.findViewById(R.id.tv_start)).getText().toString());
        click(range.findViewById(R.id.tv_confirm));
        // The range today..today+27 gives 28 columns, and the first of them is labelled with
        // today.
        waitFor(() -> panel().headerRecyclerView.getAdapter().getItemCount() == 28);
        View first = panel().headerRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(day(0, "MM/dd"), ((TextView) first.findViewById(R.id.date_today)).getText().toString());
    }

    @Test
    public void aCellLastShownAsALaterDayShowsTheGuestWhenReusedForTheFirstDate() {
        // Binds the adapter directly: one stay fills two cells of row 1, and the same holder is
        // bound to column 2 and then reused for column 1. The later-day binding hides tv_name, and
        // the first-date binding must show it again instead of keeping the hidden state.
        OrderInfo stay = new OrderInfo();
        stay.setOrder_id(7);
        stay.setStatus(OrderInfo.Status.CHECK_IN);
        stay.setUser_name("吴一");
        ScrollablePanelAdapter adapter = new ScrollablePanelAdapter(RuntimeEnvironment.getApplication());
        adapter.setOrdersList(List.of(List.of(stay, stay)));
        RecyclerView.ViewHolder cell = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(1, 1));
        adapter.onBindViewHolder(cell, 1, 2);
        assertEquals(View.GONE, cell.itemView.findViewById(R.id.tv_name).getVisibility());
        adapter.onBindViewHolder(cell, 1, 1);
        assertEquals(View.VISIBLE, cell.itemView.findViewById(R.id.tv_name).getVisibility());
    }

    @Test
    public void repairABlankCellShowsOnTheGridAndTheCard() {
        open();
        showGrid();
        // The count of shown dialogs must not grow while no cell is selected.
        int shown = ShadowDialog.getShownDialogs().size();
        click(root.findViewById(R.id.tv_registration_service));
        assertEquals("no cell chosen, no dialog", shown, ShadowDialog.getShownDialogs().size());
        click(cell(1, 4));
        assertEquals(View.VISIBLE, cell(1, 4).findViewById(R.id.ll_selected).getVisibility());
        click(root.findViewById(R.id.tv_registration_service));
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.et_repair)).setText("空调漏水");
        click(d.findViewById(R.id.tv_confirm));
        waitFor(() -> backend().table("repairs").size() == 1);
        JsonObject rep = backend().table("repairs").get(0).getAsJsonObject();
        // Cell(1, 4) is room id 1 on today, so the repair carries r_id 1 and today's midnight from
        // at(0, 0).
        assertEquals(1, rep.get("r_id").getAsInt());
        assertEquals(at(0, 0), rep.get("repair_time").getAsLong());
        assertEquals("空调漏水", rep.get("remark").getAsString());
        waitFor(() -> cell(1, 4).findViewById(R.id.ll_repair).getVisibility() == View.VISIBLE);
        // Back on the cards, the repair also shows on card 101.
        click(root.findViewById(R.id.tv_title));
        waitFor(() -> card("101").findViewById(R.id.iv_repair).getVisibility() == View.VISIBLE);
    }

    @Test
    public void inputOrderAfterAStoreChangeForgetsTheCellOfTheOldGrid() {
        open();
        showGrid();
        // Selects row 6 in store 1, then switches to store 2, whose grid has two rows. The
        // input-order intent must carry no "tag", because the old selection is dropped with the
        // old grid.
        click(cell(6, 4));
        pick(home, root.findViewById(R.id.ll_left), 1);
        waitFor(() -> ((RecyclerView) ((ViewGroup) panel().getChildAt(0)).getChildAt(1)).getAdapter().getItemCount() == 2);
        settle();
        click(root.findViewById(R.id.tv_input_order));
        assertNull(nextStarted(home).getStringExtra("tag"));
    }

    @Test
    public void inputOrderFromADirtyIdleCardCarriesItsPrice() {
        open();
        // The first sheet action of card 103 opens order input; its "price" extra must equal the
        // stub's night price for room type 1 on today.
        click(sheet("103").findViewById(R.id.tv_first));
        Intent input = nextStarted(home);
        assertEquals(backend().nightPrice(backend().row("room_types", 1), LocalDate.now()), input.getIntExtra("price", 0));
    }

    @Test
    public void repairRefusedByTheServerShowsItsMessage() {
        open();
        showGrid();
        // Cell(2, 5) is room 2 tomorrow. A repair for that day is booked straight on the server
        // first, so the app's request is refused, the server's message is toasted, and the table
        // keeps one row.
        click(cell(2, 5));
        call("repair", "room_id", 2, "repair_time", at(1, 0));
        click(root.findViewById(R.id.tv_registration_service));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        waitForToast("该房间当天已在维修中");
        assertEquals(1, backend().table("repairs").size());
    }

    @Test
    public void cancelARepairFromTheCardSheet() {
        open();
        Dialog s = sheet("102");
        // The second sheet action reads as repair while the room has none and as cancel once it
        // has one; the cancel dialog shows the saved remark.
        assertEquals("房间维修", ((TextView) s.findViewById(R.id.tv_second)).getText().toString());
        click(s.findViewById(R.id.tv_second));
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.et_repair)).setText("换床垫");
        click(d.findViewById(R.id.tv_confirm));
        waitFor(() -> card("102").findViewById(R.id.iv_repair).getVisibility() == View.VISIBLE);
        s = sheet("102");
        assertEquals("取消维修", ((TextView) s.findViewById(R.id.tv_second)).getText().toString());
        click(s.findViewById(R.id.tv_second));
        Dialog cancel = ShadowDialog.getLatestDialog();
        assertEquals("备注：换床垫", ((TextView) cancel.findViewById(R.id.tv_hint)).getText().toString());
        click(cancel.findViewById(R.id.tv_confirm));
        waitFor(() -> backend().table("repairs").size() == 0);
        waitFor(() -> card("102").findViewById(R.id.iv_repair).getVisibility() != View.VISIBLE);
        showGrid();
        // Once cancelled, the repair is gone from the server, from card 102 and from today's grid
        // cell.
        assertEquals(View.GONE, cell(2, 4).findViewById(R.id.ll_repair).getVisibility());
    }

    @Test
    public void markDirtyFromACardAndCleanFromTheGridHeader() {
        open();
        Dialog s = sheet("101");
        assertEquals("房间置脏", ((TextView) s.findViewById(R.id.tv_third)).getText().toString());
        click(s.findViewById(R.id.tv_third));
        // The third sheet action sets is_dirty on room 1, and card 101 then shows iv_clean.
        waitFor(() -> room(1).get("is_dirty").getAsBoolean());
        waitFor(() -> card("101").findViewById(R.id.iv_clean).getVisibility() == View.VISIBLE);
        showGrid();
        // The header of grid row 3 shows iv_dirty; cleaning it from its header clears is_dirty on
        // backend room 3.
        assertEquals(View.VISIBLE, roomHeader(3).findViewById(R.id.iv_dirty).getVisibility());
        click(roomHeader(3));
        s = ShadowDialog.getLatestDialog();
        assertEquals("房间置净", ((TextView) s.findViewById(R.id.tv_third)).getText().toString());
        click(s.findViewById(R.id.tv_third));
        waitFor(() -> !room(3).get("is_dirty").getAsBoolean());
        waitFor(() -> roomHeader(3).findViewById(R.id.iv_dirty).getVisibility() != View.VISIBLE);
        // Signed in as the cleaning account, the clean workbench lists exactly one task, room 101.
        signIn("13800000003", "123456");
        CleanWorkBenchActivity cleaner = start(CleanWorkBenchActivity.class, intent(CleanWorkBenchActivity.class));
        RecyclerView tasks = cleaner.findViewById(R.id.recyclerView);
        waitFor(() -> tasks.getChildCount() == 1);
        assertEquals("101", ((TextView) tasks.getChildAt(0).findViewById(R.id.tv_room_name)).getText().toString());
    }

    @Test
    public void cellsAndCardsOpenTheOrdersBehindThem() {
        open();
        // Room 1 gets one stay today, and room 2 gets two orders on the same day. The RxBus event
        // reloads the tab without a pull.
        int single = order(1, "吴一", at(0, 14), at(1, 12));
        order(2, "郑二", at(0, 8), at(0, 10));
        order(2, "王三", at(0, 12), at(1, 12));
        RxBus.getInstance().post(new RefreshMainFragmentDataBean("roomInfo"));
        click(root.findViewById(R.id.tv_title));
        waitFor(() -> cell(2, 4).findViewById(R.id.iv_multi).getVisibility() == View.VISIBLE);
        // A cell with one order opens OrderDetailActivity for that id.
        click(cell(1, 4));
        Intent detail = nextStarted(home);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(single, detail.getIntExtra("id", 0));
        // A cell with several orders opens OrderManagerActivity with tag "multi" and the room id,
        // names and the day in two formats.
        click(cell(2, 4));
        Intent multi = nextStarted(home);
        assertEquals(OrderManagerActivity.class.getName(), multi.getComponent().getClassName());
        assertEquals("multi", multi.getStringExtra("tag"));
        assertEquals(2, multi.getIntExtra("r_id", 0));
        assertEquals("102", multi.getStringExtra("room_name"));
        assertEquals("大床房", multi.getStringExtra("room_type_name"));
        assertEquals(day(0, "yyyy/MM/dd"), multi.getStringExtra("date"));
        assertEquals(day(0, "MM/dd"), multi.getStringExtra("date2"));
        click(root.findViewById(R.id.tv_title));
        waitFor(() -> "吴一".equals(((TextView) card("101").findViewById(R.id.tv_client_name)).getText().toString()));
        Dialog s = sheet("101");
        assertEquals("查看详情", ((TextView) s.findViewById(R.id.tv_second)).getText().toString());
        // On the card sheet, the second action opens the same order's detail.
        click(s.findViewById(R.id.tv_second));
        assertEquals(single, nextStarted(home).getIntExtra("id", 0));
    }

    @Test
    public void orderStatusPickedOnTheDetailShowsThereOnTheCardAndOnTheServer() {
        open();
        int id = order(1, "冯七", at(0, 14), at(1, 12));
        RxBus.getInstance().post(new RefreshMainFragmentDataBean("roomInfo"));
        waitFor(() -> "冯七".equals(((TextView) card("101").findViewById(R.id.tv_client_name)).getText().toString()));
        click(sheet("101").findViewById(R.id.tv_second));
        // Starts the intent the sheet launched, so the detail screen shows this order.
        OrderDetailActivity detail = start(OrderDetailActivity.class, nextStarted(home));
        waitFor(() -> "待入住".equals(text(detail, R.id.tv_status)));
        // The status list comes in a call of its own: open the picker until it lists the statuses.
        waitFor(() -> {
            click(detail, R.id.tv_status);
            return ((com.contrarywind.view.WheelView) detail.findViewById(R.id.options1)).getDisplayedValues().length > 1;
        });
        // Option 1 of the picker sets status 2 on the server; the card's background colour must
        // follow.
        OrderDetailTest.pick(detail, 1, null);
        waitFor(() -> "已入住".equals(text(detail, R.id.tv_status)));
        assertEquals(2, backend().row("orders", id).get("status").getAsInt());
        waitFor(() -> ((ColorDrawable) card("101").findViewById(R.id.cv_bg_alpha).getBackground()).getColor() == Color.parseColor("#3477FF"));
    }
}
