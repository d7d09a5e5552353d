package com.ixtavio.homestay.view.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.BusBean.RefreshMainFragmentDataBean;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.view.home.MainActivity;
import com.ixtavio.homestay.view.roominfo.InputOrderTest;
import com.ixtavio.homestay.view.workbench.DataStatisticsTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.Calendar;

public class StatisticsFragmentTest extends AppTestBase {

    @Test
    public void ownerSeesOnlyLinkedRoomsAndReloadsForYesterday() {
        signIn("13800000001", "123456");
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
        waitFor(() -> "0.0".equals(text(m, R.id.tv_business_income)));
        BarChart bars = m.findViewById(R.id.barChart);
        assertEquals(1, bars.getData().getDataSetByIndex(0).getEntryCount());
        // A booking made yesterday shows once the tab is told to refresh.
        signIn("13800000001", "123456");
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
        waitFor(() -> bars.getData() != null && bars.getData().getDataSetByIndex(0).getEntryCount() == 1);
        click(m, R.id.iv_date);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(R.id.rl_start));
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -3);
        InputOrderTest.pick(m, from);
        click(popup.findViewById(R.id.rl_end));
        click(m, R.id.btnSubmit);
        click(popup.findViewById(R.id.tv_confirm));
        assertEquals(LocalDate.now().minusDays(3) + "至" + LocalDate.now(), text(m, R.id.tv_date));
        waitFor(() -> bars.getData().getDataSetByIndex(0).getEntryCount() == 4);
    }
}
