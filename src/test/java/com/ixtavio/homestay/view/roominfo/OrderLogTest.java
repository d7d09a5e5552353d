/*
 * Checks the order operation log screen, reached from either the staff or the owner order detail.
 * Orders are built through backend calls and the log is opened from the detail's log row. Rows are
 * read after forcing a layout pass on the list, and the log pages twenty entries at a time, newest
 * first.
 */
package com.ixtavio.homestay.view.roominfo;

import static com.ixtavio.homestay.view.workbench.OrderManagerTest.createOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.view.workbench.OrderDetailActivity;
import com.ixtavio.homestay.view.workbench.OwnerOrderDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

public class OrderLogTest extends AppTestBase {

    /**
     * Robolectric does not lay views out by itself, so the list is measured and laid out at a
     * fixed 1080 by 4000 to create the child rows getChildAt reaches.
     */
    private static RecyclerView rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private static String content(Activity a, int row) {
        return ((TextView) rows(a).getChildAt(row).findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void logPagesTheOrdersOperationsNewestFirst() {
        signIn("13800000001", "123456");
        int id = createOrder("张三", "13912345678", 1, 0, 1);
        // One creation, nineteen consumptions and one check-in make 21 log entries, one more than
        // the first page holds.
        for (int i = 0; i < 19; i++) call("order/consume", "order_id", id, "consume", "[{\"content\":\"水\",\"price\":100}]");
        call("order/check_in_out", "order_id", id, "status", 1);
        OrderDetailActivity d = start(OrderDetailActivity.class, intent(OrderDetailActivity.class).putExtra("id", id));
        click(d, R.id.cl_order_log);
        OrderLogActivity a = start(OrderLogActivity.class, nextStarted(d));
        waitFor(() -> rows(a).getAdapter().getItemCount() == 20);
        // Newest first, so the check-in done last is row 0.
        assertEquals("办理入住", content(a, 0));
        assertEquals("操作人：王店长", ((TextView) rows(a).getChildAt(0).findViewById(R.id.tv_operator)).getText().toString());
        ((SmartRefreshLayout) a.findViewById(R.id.smartRefresh)).autoLoadMore();
        // Loading more adds the single remaining entry, the order's creation, at index 20.
        waitFor(() -> rows(a).getAdapter().getItemCount() == 21);
        assertTrue(content(a, 20).startsWith("录入订单"));
    }

    @Test
    public void ownerOpensTheLogFromTheOwnersDetail() {
        signIn("13800000001", "123456");
        int id = createOrder("张三", "13912345678", 1, 0, 1);
        // The order is created by the first account, then the second account opens it from the
        // owner's detail; its log holds only the creation entry.
        signIn("13800000002", "123456");
        OwnerOrderDetailActivity d = start(OwnerOrderDetailActivity.class, intent(OwnerOrderDetailActivity.class).putExtra("id", id));
        click(d, R.id.cl_order_log);
        OrderLogActivity a = start(OrderLogActivity.class, nextStarted(d));
        waitFor(() -> rows(a).getAdapter().getItemCount() == 1);
        assertTrue(content(a, 0).startsWith("录入订单"));
    }
}
