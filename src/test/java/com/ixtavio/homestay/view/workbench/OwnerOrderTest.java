/*
 * Each test places orders while signed in as the first account, then signs in as the owner account
 * and checks what the owner's order list or order detail shows. Expected money is read back from
 * the backend stub's rows. Screens the owner opens are checked only through the Intent they asked
 * for.
 */
package com.ixtavio.homestay.view.workbench;

import static com.ixtavio.homestay.view.home.fragment.RoomInfoTest.at;
import static com.ixtavio.homestay.view.home.fragment.RoomInfoTest.order;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.BusBean.RefreshMainFragmentDataBean;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.view.roominfo.OrderLogActivity;

import org.junit.Test;

/** The owner's orders and order detail: only the rooms linked to the owner (13800000002: room 101). */
public class OwnerOrderTest extends AppTestBase {

    @Test
    public void ownerSeesTheOrdersOfTheLinkedRoomsAndOpensOne() {
        signIn("13800000001", "123456");
        // Room 1 is the room linked to the owner, so this order's id is kept to find it in the
        // list later. The order on room 2 below must stay hidden.
        int mine = order(1, "冯一", at(0, 14), at(1, 12));
        order(2, "陈二", at(0, 14), at(1, 12));
        signIn("13800000002", "123456");
        OwnerOrderManagerActivity a = start(OwnerOrderManagerActivity.class, intent(OwnerOrderManagerActivity.class));
        RecyclerView rows = a.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("大床房 101", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_room_name)).getText().toString());
        signIn("13800000001", "123456");
        order(1, "褚三", at(3, 14), at(4, 12));
        signIn("13800000002", "123456");
        // The open list does not reload until this event arrives, and the wait for two rows below
        // depends on it.
        RxBus.getInstance().post(new RefreshMainFragmentDataBean("order"));
        waitFor(() -> rows.getChildCount() == 2);
        // The test expects the later order at row 0, so row 1 is the first order and its id must
        // come back as the extra.
        click(rows.getChildAt(1));
        Intent detail = nextStarted(a);
        assertEquals(OwnerOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(mine, detail.getIntExtra("id", 0));
    }

    @Test
    public void ownerOrderDetailSplitsFeesConsumptionAndFinance() {
        signIn("13800000001", "123456");
        int id = order(1, "卫四", at(0, 14), at(2, 12));
        // Posts a receipt of 10000 for this order. Amounts are in hundredths, which is why the
        // finance total reads 100.0.
        assertEquals(0, call("bill/receipt", "type", 0, "order_id", id, "item", 1, "money", 10000, "way", 0, "store_id", 1).get("code").getAsInt());
        signIn("13800000002", "123456");
        OwnerOrderDetailActivity a = start(OwnerOrderDetailActivity.class, intent(OwnerOrderDetailActivity.class).putExtra("id", id));
        waitFor(() -> "卫四".equals(text(a, R.id.tv_name)));
        assertEquals("大床房 101", text(a, R.id.tv_room_name));
        assertEquals("共2晚", text(a, R.id.tv_live_sum));
        // The integer total divided by 100.00 gives a double, so a total of 12800 would show as
        // ¥128.0.
        assertEquals("¥" + backend().row("orders", id).get("total_price").getAsInt() / 100.00, text(a, R.id.tv_total_price));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rv_room_fee)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rv_room_consume)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.rv_finance)).getAdapter().getItemCount());
        assertEquals("100.0", text(a, R.id.tv_finance_total));
        click(a, R.id.cl_order_log);
        Intent log = nextStarted(a);
        assertEquals(OrderLogActivity.class.getName(), log.getComponent().getClassName());
        assertEquals(id, log.getIntExtra("order_id", 0));
    }

    @Test
    public void orderOfAnotherRoomIsRefusedToTheOwner() {
        signIn("13800000001", "123456");
        int other = order(2, "蒋五", at(0, 14), at(1, 12));
        signIn("13800000002", "123456");
        start(OwnerOrderDetailActivity.class, intent(OwnerOrderDetailActivity.class).putExtra("id", other));
        // The order exists but is on room 2, which is not linked to the owner, so the detail
        // answers with the not-found toast.
        waitForToast("订单不存在");
    }
}
