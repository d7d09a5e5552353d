/*
 * Checks the store statistics screen and the cash-flow detail it leads to, against orders and
 * bills seeded through backend calls. open signs in, books one night with a paid bill and waits
 * for the income to load. Tests then read totals, chart data sets, the channel list, the export
 * file or the flow list. TODAY fixes local midnight once, so every seeded time and moved bill date
 * is an offset from the same start of day.
 */
package com.ixtavio.homestay.view.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.ixtavio.homestay.AppConfig;
import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;

public class DataStatisticsTest extends AppTestBase {

    /**
     * Midnight today in the system zone, in seconds, fixed when the class loads.
     */
    public static final long TODAY = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();

    /** A one-night order from today, paid 100.00. */
    public static int orderWithBill(String guest, int room, int channel) {
        // Arrival today at 14:00 and leave tomorrow at 12:00 make a single night; the new id is
        // read from data.order_id.
        int id = call("order/create", "user_name", guest, "room_id", room, "channel_id", channel,
                "arrive_time", TODAY + 14 * 3600, "leave_time", TODAY + 86400 + 12 * 3600).getAsJsonObject("data").get("order_id").getAsInt();
        // 10000 hundredths is the 100.00 the income shows as 100.0.
        call("bill/receipt", "order_id", id, "type", 0, "way", 0, "money", 10000, "item", 1);
        return id;
    }

    private static DataStatisticsActivity open() {
        signIn("13800000001", "123456");
        orderWithBill("赵先生", 1, 2);
        DataStatisticsActivity a = start(DataStatisticsActivity.class, intent(DataStatisticsActivity.class));
        // The layout shows "0" at first: wait for the paid bill's income.
        waitFor(() -> "100.0".equals(text(a, R.id.tv_income)));
        return a;
    }

    @Test
    public void storeStatisticsShowTotalsChartsAndRefetchOnAPickedDate() {
        DataStatisticsActivity a = open();
        // The room type's price for tonight, turned from hundredths into the float string the
        // screen shows, is the business income of the one booked night.
        float night = backend().nightPrice(backend().row("room_types", 1), LocalDate.now()) / 100f;
        assertEquals(String.valueOf(night), text(a, R.id.tv_business_income));
        assertEquals("100.0", text(a, R.id.tv_income));
        BarChart bars = a.findViewById(R.id.barChart);
        // Seven bars, one per day, with today last at index 6 holding tonight's price.
        assertEquals(7, bars.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(night, bars.getData().getDataSetByIndex(0).getEntryForIndex(6).getY(), 0.01f);
        float rooms = call("room/owner/list").getAsJsonObject("data").getAsJsonArray("list").size();
        LineChart rate = a.findViewById(R.id.lineChart);
        // One of the store's rooms is occupied, so today's rate is 100 divided by the room count;
        // with four rooms it would be 25.
        assertEquals(100f / rooms, rate.getData().getDataSetByIndex(0).getEntryForIndex(6).getY(), 0.01f);
        // The pie and the channel list agree on four entries.
        assertEquals(4, ((PieChart) a.findViewById(R.id.pieChart)).getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(4, ((RecyclerView) a.findViewById(R.id.rv_channel)).getAdapter().getItemCount());
        // The start picker opens on today; confirming it narrows the range to one day.
        click(a, R.id.rl_start_time);
        // Its years run from last year to next year.
        int year = LocalDate.now().getYear();
        // The picker is shown in the activity's window, so its wheels are found through the decor
        // view.
        String[] years = ((android.widget.NumberPicker) a.getWindow().getDecorView().findViewById(R.id.year)).getDisplayedValues();
        assertEquals(java.util.List.of(year - 1 + "", year + "", year + 1 + ""), java.util.Arrays.asList(years));
        click(a.getWindow().getDecorView().findViewById(R.id.btnSubmit));
        // One bar left means the range now covers a single day.
        waitFor(() -> bars.getData().getDataSetByIndex(0).getEntryCount() == 1);
        assertEquals(LocalDate.now().toString(), text(a, R.id.tv_start_time));
    }

    @Test
    public void exportDownloadsTheServersSheet() throws Exception {
        DataStatisticsActivity a = open();
        File sheet = new File(AppConfig.CACHE_FOLDER + "数据统计.xls");
        // An earlier download is removed so the read below can only see the file this export
        // writes.
        sheet.delete();
        // Both storage permissions are granted so the export goes on to the download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, R.id.iv_right);
        waitForToast("下载成功");
        String text = new String(Files.readAllBytes(sheet.toPath()), StandardCharsets.UTF_8);
        // Finding the seeded guest and channel 2's name shows the server's data reached the file.
        assertTrue(text.contains("赵先生") && text.contains("携程"));
    }

    @Test
    public void exportWithoutStoragePermissionIsRefused() {
        DataStatisticsActivity a = open();
        // Denying the write permission alone is enough for the export to be refused.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, R.id.iv_right);
        waitForToast("访问SD卡权限申请被拒绝,无法下载");
    }

    @Test
    public void cashFlowDetailListsTheBillsOfTheRange() {
        DataStatisticsActivity a = open();
        orderWithBill("钱女士", 2, 1);
        // The second bill is moved out of the statistics range (the last seven days).
        backend().table("bills").get(1).getAsJsonObject().addProperty("create_time", TODAY - 10 * 86400);
        click(a, R.id.ll_check_detail);
        Intent next = nextStarted(a);
        assertEquals(FlowDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity flow = start(FlowDetailActivity.class, next);
        RecyclerView list = flow.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        // The list is laid out by hand so its first child row exists to be read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("赵先生", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // The 10000 paid shows as +100.0.
        assertEquals("+100.0", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void cashFlowDetailLoadsAFailedPageAgain() {
        signIn("13800000001", "123456");
        int id = orderWithBill("赵先生", 1, 2);
        // Twenty more receipts give the order 21 bills, more than the first page of 20.
        for (int i = 0; i < 20; i++) call("bill/receipt", "order_id", id, "type", 0, "way", 0, "money", 100, "item", 1);
        // The expected total comes from the server's own count, so bills from other seeding do not
        // break the check.
        int all = call("bill/list", "store_id", 1).getAsJsonObject("data").get("count").getAsInt();
        Activity flow = start(FlowDetailActivity.class, intent(FlowDetailActivity.class));
        RecyclerView list = flow.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        SmartRefreshLayout s = flow.findViewById(R.id.smartRefreshLayout);
        // The load run inside OrderManagerTest.failing is the failed page. A second autoLoadMore
        // must still start and fetch the rest up to the server's count.
        OrderManagerTest.failing(s::autoLoadMore);
        assertTrue(s.autoLoadMore());
        waitFor(() -> list.getAdapter().getItemCount() == all);
    }
}
