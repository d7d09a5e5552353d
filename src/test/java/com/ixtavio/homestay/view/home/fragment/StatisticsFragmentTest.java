/*
 * Tests the statistics tab that MainActivity shows to role 2: the income figure, the list of
 * linked rooms, bar-chart entries per day, preset and custom date ranges, the local date in far
 * zones, store switching, and what happens after the activity is destroyed. Orders are created
 * while signed in as the first account; figures are read after signing in as the second, so tests
 * switch accounts around each server call. Money is compared as the float text of cents divided by
 * 100.
 */
package com.ixtavio.homestay.view.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.BusBean.RefreshMainFragmentDataBean;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.home.MainActivity;
import com.ixtavio.homestay.view.roominfo.InputOrderTest;
import com.ixtavio.homestay.view.workbench.DataStatisticsTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.TimeZone;

public class StatisticsFragmentTest extends AppTestBase {

    @Test
    public void ownerSeesOnlyLinkedRoomsAndReloadsForYesterday() {
        signIn("13800000001", "123456");
        // One order in room 1 and one in room 4, both made with a bill, before the owner signs in.
        DataStatisticsTest.orderWithBill("赵先生", 1, 2);
        DataStatisticsTest.orderWithBill("钱女士", 4, 1);
        signIn("13800000002", "123456");
        MainActivity m = start(MainActivity.class, intent(MainActivity.class).putExtra("from_login", true).putExtra("role_id", 2));
        // The owner is linked to room 101 only, so the other order in 201 is not counted.
        float night = backend().nightPrice(backend().row("room_types", 1), LocalDate.now()) / 100f;
        waitFor(() -> String.valueOf(night).equals(text(m, R.id.tv_business_income)));
        RecyclerView rooms = m.findViewById(R.id.rv_room);
        waitFor(() -> rooms.getAdapter().getItemCount() == 1);
        m.findViewById(R.id.rb_second).performClick();
        // The rb_second preset shows 0.0 and one bar entry.
        waitFor(() -> "0.0".equals(text(m, R.id.tv_business_income)));
        BarChart bars = m.findViewById(R.id.barChart);
        assertEquals(1, bars.getData().getDataSetByIndex(0).getEntryCount());
        // A booking made yesterday shows once the tab is told to refresh.
        signIn("13800000001", "123456");
        // The stay straddles DataStatisticsTest.TODAY, from ten hours before it to eleven after;
        // the expected income is yesterday's night price.
        call("order/create", "user_name", "孙先生", "room_id", 1, "channel_id", 1,
                "arrive_time", DataStatisticsTest.TODAY - 10 * 3600, "leave_time", DataStatisticsTest.TODAY + 11 * 3600);
        signIn("13800000002", "123456");
        RxBus.getInstance().post(new RefreshMainFragmentDataBean("statistics"));
        float yesterday = backend().nightPrice(backend().row("room_types", 1), LocalDate.now().minusDays(1)) / 100f;
        waitFor(() -> String.valueOf(yesterday).equals(text(m, R.id.tv_business_income)));
    }

    @Test
    public void aConfirmedCustomRangeAfterAPresetIsTheOneFetched() {
        signIn("13800000002", "123456");
        MainActivity m = start(MainActivity.class, intent(MainActivity.class).putExtra("from_login", true).putExtra("role_id", 2));
        BarChart bars = m.findViewById(R.id.barChart);
        m.findViewById(R.id.rb_first).performClick();
        // The rb_first preset gives one bar entry once data has arrived.
        waitFor(() -> bars.getData() != null && bars.getData().getDataSetByIndex(0).getEntryCount() == 1);
        click(m, R.id.iv_date);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(R.id.rl_start));
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -3);
        // Start is three days back; the end picker is submitted unchanged, so the range ends
        // today.
        InputOrderTest.pick(m, from);
        click(popup.findViewById(R.id.rl_end));
        click(m, R.id.btnSubmit);
        click(popup.findViewById(R.id.tv_confirm));
        assertEquals(LocalDate.now().minusDays(3) + "至" + LocalDate.now(), text(m, R.id.tv_date));
        // The range is inclusive, so today-3 through today gives four entries, one per day.
        waitFor(() -> bars.getData().getDataSetByIndex(0).getEntryCount() == 4);
    }

    private static Intent owner() {
        return intent(MainActivity.class).putExtra("from_login", true).putExtra("role_id", 2);
    }

    @Test
    public void todayIsTheLocalDayInAZoneFarFromUtc() {
        TimeZone zone = TimeZone.getDefault();
        // A zone whose date differs from UTC's at this hour.
        TimeZone.setDefault(TimeZone.getTimeZone(LocalTime.now(ZoneOffset.UTC).getHour() >= 12 ? "Pacific/Kiritimati" : "Etc/GMT+12"));
        try {
            signIn("13800000002", "123456");
            MainActivity m = start(MainActivity.class, owner());
            assertTrue(text(m, R.id.tv_date), text(m, R.id.tv_date).endsWith("至" + LocalDate.now()));
            m.findViewById(R.id.rb_first).performClick();
            assertEquals(LocalDate.now().toString(), text(m, R.id.tv_date));
        } finally {
            // Restores the default zone even on failure, so later tests run in the usual zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aRoomPickedInOneStoreIsNotAskedForInTheNext() {
        // User 2 gains store 2, so the store picker has a second option.
        backend().row("users", 2).getAsJsonArray("store_ids").add(2);
        signIn("13800000002", "123456");
        MainActivity m = start(MainActivity.class, owner());
        RecyclerView rooms = m.findViewById(R.id.rv_room);
        waitFor(() -> rooms.getAdapter().getItemCount() == 1);
        // Picks store 1's only room; after the switch to store 2, the rb_second fetch must not
        // send it and draw a missing-room toast.
        click(row(rooms, 0));
        settle();
        pick(m, m.findViewById(R.id.ll_left), 1);
        waitFor(() -> SharedPreferencesUtil.getInteger("current_store_id", 0) == 2);
        m.findViewById(R.id.rb_second).performClick();
        BarChart bars = m.findViewById(R.id.barChart);
        waitFor(() -> bars.getData().getDataSetByIndex(0).getEntryCount() == 1);
        settle();
        assertNotEquals("房间不存在", latestToast());
    }

    @Test
    public void aClosedStatisticsTabNoLongerAnswersItsRefreshEvent() {
        signIn("13800000002", "123456");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, owner()).setup();
        // The adapter is kept before destroy, so it can still be read afterwards.
        RecyclerView.Adapter<?> channels = ((RecyclerView) c.get().findViewById(R.id.rv_channel)).getAdapter();
        settle();
        c.pause().stop().destroy();
        signIn("13800000001", "123456");
        RoomInfoTest.order(1, "沈六", RoomInfoTest.at(0, 14), RoomInfoTest.at(1, 12));
        signIn("13800000002", "123456");
        RxBus.getInstance().post(new RefreshMainFragmentDataBean("statistics"));
        settle();
        // A refresh event posted after destroy leaves the adapter empty, although a new order
        // exists.
        assertEquals(0, channels.getItemCount());
    }
}
