/*
 * Exercises the order detail screen against the stub backend. Orders are created straight on the
 * server with OrderManagerTest.createOrder, and the detail is opened by id. Each test drives
 * buttons, dialogs and pickers, then checks both the screen and the server's orders row. The
 * detail loads in separate calls, so open waits for the order number and the extension picker
 * before anything is tapped. Edits, extensions and room changes hand off to InputOrderActivity or
 * a popup, and their results come back through the server or an RxBus refresh.
 */
package com.ixtavio.homestay.view.workbench;

import static com.ixtavio.homestay.view.workbench.OrderManagerTest.createOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.BusBean.RefreshOrderDetailBean;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.roominfo.InputOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class OrderDetailTest extends AppTestBase {

    /**
     * Starts the detail for one order id. Returning before the order number has text would let
     * taps run against an unloaded screen.
     */
    static OrderDetailActivity open(int id) {
        OrderDetailActivity a = start(OrderDetailActivity.class, intent(OrderDetailActivity.class).putExtra("id", id));
        waitFor(() -> !text(a, R.id.tv_order_number).isEmpty());
        // The stay-days list, which makes the 续住 picker, comes in a call of its own.
        waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(a, "continueToLivePickerView") != null);
        return a;
    }

    /**
     * Counts rows through the adapter, so rows that are not laid out are counted too.
     */
    static int count(Activity a, int rv) {
        return ((RecyclerView) a.findViewById(rv)).getAdapter().getItemCount();
    }

    /**
     * Fetched anew on each call, so status changes made after a tap are seen. A deleted order
     * gives null, as the delete tests assert.
     */
    static JsonObject order(int id) {
        return backend().row("orders", id);
    }

    /** Confirms the dialog shown last. */
    static void confirmDialog() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
    }

    @Test
    public void detailShowsFeesConsumptionBillsAndReloads() {
        signIn("13800000001", "123456");
        // Two nights give two room-fee rows. One consumption and one receipt of 10000 cents fill
        // the other two lists.
        int id = createOrder("张三", "13912345678", 1, 0, 2);
        call("order/consume", "order_id", id, "consume", "[{\"content\":\"矿泉水\",\"price\":500}]");
        call("bill/receipt", "order_id", id, "type", 0, "item", 2, "money", 10000, "way", 0);
        OrderDetailActivity a = open(id);
        assertEquals("张三", text(a, R.id.tv_name));
        assertEquals("入住", text(a, R.id.tv_status_modify));
        assertEquals(2, count(a, R.id.rv_room_fee));
        assertEquals(1, count(a, R.id.rv_room_consume));
        assertEquals(1, count(a, R.id.rv_finance));
        // Bills are kept in cents and the total is shown in yuan: 10000 shows as 100.0.
        assertEquals("100.0", text(a, R.id.tv_finance_total));
        // A long click on the order number copies the server's order_no to the clipboard.
        a.findViewById(R.id.tv_order_number).performLongClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(backend().row("orders", id).get("order_no").getAsString(), cm.getPrimaryClip().getItemAt(0).getText().toString());
        // A type 1 bill of 4000 is taken off the total, so 10000 - 4000 = 6000 cents shows as
        // 60.0. The screen reloads only on the RxBus event, so the test waits for the bill count
        // to reach two.
        call("bill/receipt", "order_id", id, "type", 1, "item", 2, "money", 4000, "way", 1);
        RxBus.getInstance().post(new RefreshOrderDetailBean());
        waitFor(() -> count(a, R.id.rv_finance) == 2);
        assertEquals("60.0", text(a, R.id.tv_finance_total));
    }

    @Test
    public void checkInCheckOutAndComplete() {
        signIn("13800000001", "123456");
        int id = createOrder("张三", "13912345678", 1, 0, 1);
        OrderDetailActivity a = open(id);
        click(a, R.id.tv_status_modify);
        confirmDialog();
        waitFor(() -> text(a, R.id.tv_status_modify).equals("退房"));
        // The server holds status 2 once the guest is checked in. The same button then reads 退房;
        // after checkout the status is 4 and the button is hidden.
        assertEquals(2, order(id).get("status").getAsInt());
        assertEquals("已入住", text(a, R.id.tv_status));
        click(a, R.id.tv_status_modify);
        confirmDialog();
        waitFor(() -> a.findViewById(R.id.tv_status_modify).getVisibility() == View.GONE);
        assertEquals(4, order(id).get("status").getAsInt());
        int hourly = createOrder("钟点客", "13911112222", 2, 0, 1);
        // Marks the order as hourly before its detail opens. For such an order the button after
        // check-in reads 完成 instead of 退房, and completing it also gives status 4.
        order(hourly).addProperty("is_hour", 1);
        OrderDetailActivity b = open(hourly);
        click(b, R.id.tv_status_modify);
        confirmDialog();
        waitFor(() -> text(b, R.id.tv_status_modify).equals("完成"));
        click(b, R.id.tv_status_modify);
        confirmDialog();
        waitFor(() -> b.findViewById(R.id.tv_status_modify).getVisibility() == View.GONE);
        assertEquals(4, order(hourly).get("status").getAsInt());
    }

    @Test
    public void refusedCheckInShowsTheServersMessage() {
        signIn("13800000001", "123456");
        int id = createOrder("张三", "13912345678", 1, 0, 1);
        OrderDetailActivity a = open(id);
        // The order is checked in on the server behind the open screen, which still offers
        // check-in. The server refuses the second check-in, and its message is toasted.
        call("order/check_in_out", "order_id", id, "status", 1);
        click(a, R.id.tv_status_modify);
        confirmDialog();
        waitForToast("该订单不是待入住状态");
    }

    @Test
    public void deleteFromTheDetail() {
        signIn("13800000001", "123456");
        int id = createOrder("张三", "13912345678", 1, 0, 1);
        OrderDetailActivity a = open(id);
        click(a, R.id.ll_delete);
        confirmDialog();
        // A successful delete closes the screen, and the server row is gone.
        waitFor(a::isFinishing);
        assertNull(order(id));
    }

    @Test
    public void checkedInOrderIsNotDeleted() {
        signIn("13800000001", "123456");
        int id = createOrder("张三", "13912345678", 1, 0, 1);
        // An order that is already checked in cannot be deleted: the server's message is shown and
        // the status stays 2.
        call("order/check_in_out", "order_id", id, "status", 1);
        OrderDetailActivity a = open(id);
        click(a, R.id.ll_delete);
        confirmDialog();
        waitForToast("客人已入住，请先退房");
        assertEquals(2, order(id).get("status").getAsInt());
    }

    /** Picks in the picker shown now (by index, and by name in the second wheel) and submits. */
    public static void pick(Activity a, int first, String second) {
        com.contrarywind.view.WheelView w1 = a.findViewById(R.id.options1), w2 = a.findViewById(R.id.options2);
        w1.setCurrentItem(first);
        // The second wheel is chosen by its shown label; null leaves it where it is. btnSubmit
        // then applies the choice to the screen that opened the picker.
        if (second != null) w2.setCurrentItem(java.util.Arrays.asList(w2.getDisplayedValues()).indexOf(second));
        click(a, R.id.btnSubmit);
    }

    /**
     * Requires the next started activity to be the order form in modify mode. It waits until the
     * form's confirm button is enabled, so callers get a loaded form.
     */
    static InputOrderActivity editor(Activity from) {
        Intent i = nextStarted(from);
        assertEquals("modify", i.getStringExtra("tag"));
        InputOrderActivity e = start(InputOrderActivity.class, i);
        waitFor(() -> e.findViewById(R.id.tv_confirm).isEnabled());
        return e;
    }

    @Test
    public void editReplacesFeesDropsRemovedConsumptionAndShowsOnTheDetail() {
        signIn("13800000001", "123456");
        int id = createOrder("张三", "13912345678", 1, 0, 2);
        // There are two consumptions. The editor deletes the first, so one must remain on the
        // detail, and the two fee rows stay.
        call("order/consume", "order_id", id, "consume", "[{\"content\":\"矿泉水\",\"price\":500},{\"content\":\"早餐\",\"price\":3000}]");
        OrderDetailActivity a = open(id);
        click(a, R.id.tv_modify);
        InputOrderActivity e = editor(a);
        type(e, R.id.et_name, "张三丰");
        RecyclerView consume = e.findViewById(R.id.rv_room_consume);
        // The RecyclerView has no child rows until it is measured and laid out, so row 0's delete
        // icon can only be reached after this pass.
        consume.measure(0, 0);
        consume.layout(0, 0, 1080, 2000);
        click(consume.getChildAt(0).findViewById(R.id.iv_delete));
        click(e, R.id.tv_confirm);
        // Confirming in the editor refreshes the detail, so the new name appearing marks the save
        // as done.
        waitFor(() -> text(a, R.id.tv_name).equals("张三丰"));
        assertEquals(1, count(a, R.id.rv_room_consume));
        assertEquals(2, count(a, R.id.rv_room_fee));
        assertEquals("张三丰", order(id).get("user_name").getAsString());
    }

    @Test
    public void extendAddsNightsThroughTheEditor() {
        signIn("13800000001", "123456");
        int id = createOrder("张三", "13912345678", 1, 0, 1);
        long leave = order(id).get("leave_time").getAsLong();
        OrderDetailActivity a = open(id);
        click(a, R.id.tv_continue_to_live);
        // Index 1 of the stay-days picker means two more nights. Once the form is confirmed,
        // leave_time moves by 2 × 86400 seconds, and the one-night order shows 共3晚 with three fee
        // rows.
        pick(a, 1, null);
        InputOrderActivity e = editor(a);
        click(e, R.id.tv_confirm);
        waitFor(() -> order(id).get("leave_time").getAsLong() == leave + 2 * 86400);
        waitFor(() -> text(a, R.id.tv_live_sum).equals("共3晚"));
        assertEquals(3, count(a, R.id.rv_room_fee));
    }

    @Test
    public void changeRoomSwapsAfterTheClashIsConfirmed() {
        signIn("13800000001", "123456");
        int id = createOrder("张三", "13912345678", 1, 0, 1);
        OrderDetailActivity a = open(id);
        settle();
        // 李四's order holds room id 2, shown as 102, for the same night, so moving 张三 there
        // clashes.
        int other = createOrder("李四", "13911112222", 2, 0, 1);
        click(a, R.id.ll_change);
        // The change-room menu is a popup window, found through the application's shadow rather
        // than through the activity.
        View popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(R.id.rl_change_room));
        pick(a, 0, "102");
        assertEquals("大床房 102", OrderManagerTest.text(popup.findViewById(R.id.tv_change_room)));
        click(popup.findViewById(R.id.tv_confirm));
        // The clash is reported in a dialog. Confirming it swaps the two orders' rooms, as the
        // r_id checks show, and closes the detail.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        confirmDialog();
        waitFor(a::isFinishing);
        assertEquals(2, order(id).get("r_id").getAsInt());
        assertEquals(1, order(other).get("r_id").getAsInt());
    }

    @Test
    public void consumptionAddedToTheOrderShowsOnTheDetail() {
        signIn("13800000001", "123456");
        int id = createOrder("张三", "13912345678", 1, 0, 1);
        OrderDetailActivity a = open(id);
        click(a, R.id.ll_add_consumption);
        AddConsumptionActivity c = start(AddConsumptionActivity.class, nextStarted(a));
        type(c, R.id.et_content, "啤酒");
        type(c, R.id.et_price, "12.5");
        click(c, R.id.tv_confirm);
        waitFor(c::isFinishing);
        waitFor(() -> count(a, R.id.rv_room_consume) == 1);
        // The detail shows the order total in yuan, the server's cents divided by 100. The new
        // consumption is sub_order entry 1, with 12.5 stored as 1250.
        assertEquals("¥" + order(id).get("total_price").getAsInt() / 100.0, text(a, R.id.tv_price));
        JsonObject sub = order(id).getAsJsonArray("sub_order").get(1).getAsJsonObject();
        assertEquals("啤酒 1250", sub.get("consume").getAsString() + " " + sub.get("price").getAsInt());
    }

    @Test
    public void buttonsWaitForTheOrderAndAGoneOrderShowsTheMessage() {
        signIn("13800000001", "123456");
        int id = createOrder("张三", "13912345678", 1, 0, 1);
        // 续住 tapped before the stay-days list has come: the server is held busy meanwhile.
        synchronized (backend()) {
            click(start(OrderDetailActivity.class, intent(OrderDetailActivity.class).putExtra("id", id)), R.id.tv_continue_to_live);
        }
        // The order is deleted before a fresh detail opens, so the load fails with 订单不存在 and none
        // of the data the screen needs arrives.
        call("order/delete", "order_id", id);
        OrderDetailActivity a = start(OrderDetailActivity.class, intent(OrderDetailActivity.class).putExtra("id", id));
        waitForToast("订单不存在");
        settle();
        // With no order loaded, none of these four buttons may start another screen.
        for (int b : new int[]{R.id.tv_deposit, R.id.ll_add_consumption, R.id.tv_modify, R.id.tv_continue_to_live}) click(a, b);
        assertNull(nextStarted(a));
        // No change-room list came, so the room choice does nothing.
        click(a, R.id.ll_change);
        click(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rl_change_room));
    }

    @Test
    public void changeRoomAfterABackedOutExtensionChecksTheOrdersOwnStay() {
        signIn("13800000001", "123456");
        int id = createOrder("张三", "13912345678", 1, 0, 1);
        // Room 102 is free until tomorrow afternoon, after this order leaves.
        createOrder("李四", "13911112222", 2, 1, 1);
        OrderDetailActivity a = open(id);
        settle();
        click(a, R.id.tv_continue_to_live);
        pick(a, 1, null);
        // The extension reaches the form, but the form is never confirmed, so the order stays one
        // night long.
        assertEquals(InputOrderActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        click(a, R.id.ll_change);
        View popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(R.id.rl_change_room));
        // Measured against the saved one-night stay, moving to 102 does not meet 李四's booking. No
        // clash dialog shows, and the detail closes at once.
        pick(a, 0, "102");
        click(popup.findViewById(R.id.tv_confirm));
        waitFor(a::isFinishing);
        assertEquals(2, order(id).get("r_id").getAsInt());
    }
}
