/*
 * Drives the order-entry form under Robolectric against the stub backend, checking both what the
 * form shows and which order the backend stores. Each test signs in and starts InputOrderActivity,
 * either blank or with the extras a tapped room cell sends. It then fills the form by taps, typing
 * and picker wheels. answer stands in for the channel, room and consumption screens by returning a
 * result to the form, and pick turns the date wheels and fires their listener by hand. Backend
 * state is read back through backend().db and call, so assertions see what confirm actually sent.
 */
package com.ixtavio.homestay.view.roominfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.roominfo.ConsumeBean;
import com.ixtavio.homestay.view.workbench.AddConsumptionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

public class InputOrderTest extends AppTestBase {

    /** Checks what the form started for result and hands it back the given result. */
    static void answer(Activity form, Class<?> expected, Intent result) {
        // Taking the next started intent consumes it, so each answer call matches exactly one
        // start. The assert proves the form opened the expected screen before a result is handed
        // back.
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, result);
        // Idling the main looper runs the work onActivityResult posted, so the form shows the
        // returned values before the caller asserts on them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the extras a channel choice returns; e.g. channel(2, "携程", "#FF9800") makes the form
     * show 携程 as the client source.
     */
    static Intent channel(int id, String name, String color) {
        return new Intent().putExtra("channel_id", id).putExtra("channel_name", name).putExtra("channel_color", color);
    }

    /** Turns the shown picker's year, month and day wheels as a user would, then confirms. */
    public static void pick(Activity a, Calendar c) {
        // Each pair is a wheel id and the index to set. Calendar months count from 0 and days from
        // 1, so 15 March becomes month index 2 and day index 14; the year index is looked up
        // below.
        int[][] wheels = {{R.id.year, 0}, {R.id.month, c.get(Calendar.MONTH)}, {R.id.day, c.get(Calendar.DAY_OF_MONTH) - 1}};
        for (int[] w : wheels) {
            NumberPicker p = a.findViewById(w[0]);
            // The year wheel starts at the picker's first year.
            if (w[0] == R.id.year) w[1] = java.util.Arrays.asList(p.getDisplayedValues()).indexOf(String.valueOf(c.get(Calendar.YEAR)));
            // The previous value is kept before setValue so the listener sees a real old-to-new
            // change.
            int old = p.getValue();
            p.setValue(w[1]);
            // NumberPicker.setValue does not notify the change listener, so the test calls it
            // itself, as a user's scroll would.
            shadowOf(p).getOnValueChangeListener().onValueChange(p, old, w[1]);
        }
        // Confirming only after all three wheels are set hands the whole picked date to the form.
        click(a, R.id.btnSubmit);
    }

    /**
     * Each fee row is one night; this returns that row's editable price through its view holder,
     * so the row must already be bound.
     */
    private static EditText night(RecyclerView fees, int position) {
        return fees.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.et_content);
    }

    /** Signs in and books room 101 for 李四 from an hour ago until tomorrow. */
    private static void bookRoom101ForLiSi() {
        signIn("13800000001", "123456");
        // Times go to the backend in seconds: the booking runs from an hour before now to a day
        // after, so it covers the current moment for room 1.
        long now = System.currentTimeMillis() / 1000;
        // The backend returns code 0 on success, so a failed booking stops setup here rather than
        // in the test that depends on it.
        assertEquals(0, call("order/create", "user_name", "李四", "channel_id", 1, "room_id", 1,
                "arrive_time", now - 3600, "leave_time", now + 86400).get("code").getAsInt());
    }

    /**
     * Walks the whole blank form (status options, channel, room, dates, per-night prices, a
     * consumption and the free-text fields), then checks the stored order.
     */
    @Test
    public void enterAnOrderWithPickedRoomDatesChannelAndConsumption() {
        signIn("13800000001", "123456");
        Activity a = start(InputOrderActivity.class, intent(InputOrderActivity.class));
        type(a, R.id.et_name, "张三");
        settle();
        // Opening the status picker and cancelling it only checks its first option; the form's
        // status is left as it was.
        click(a, R.id.rl_status);
        assertEquals("待入住", ((NumberPicker) a.findViewById(R.id.options1)).getDisplayedValues()[0]);
        click(a, R.id.btnCancel);
        click(a, R.id.rl_client);
        assertEquals("choose", shadowOf(a).peekNextStartedActivityForResult().intent.getStringExtra("type"));
        // Channel 2 is chosen through the client screen, and the stored order later carries
        // channel_id 2.
        answer(a, ClientChannelActivity.class, channel(2, "携程", "#FF9800"));
        assertEquals("携程", text(a, R.id.tv_client_source));
        click(a, R.id.rl_room);
        answer(a, ChooseRoomActivity.class, new Intent().putExtra("room_id", 4).putExtra("room_name", "201")
                .putExtra("price", 16800).putExtra("r_type_id", 2));
        // Confirming the arrival picker unchanged keeps the date it opens on. The leave date two
        // days later then gives the two fee rows waited for below.
        click(a, R.id.rl_arrive);
        click(a, R.id.btnSubmit);
        click(a, R.id.rl_leave);
        Calendar leave = Calendar.getInstance();
        leave.add(Calendar.DAY_OF_MONTH, 2);
        pick(a, leave);
        RecyclerView fees = a.findViewById(R.id.rv_room_fee);
        // The fee rows fill in asynchronously after the dates are set, so the test waits instead
        // of reading them at once.
        waitFor(() -> fees.getAdapter().getItemCount() == 2);
        // Focus goes to the total first, as a user's tap would, before it is edited.
        a.findViewById(R.id.et_total_room_price).requestFocus();
        // A bare dot is typed before the amount so the form passes through a value that is not a
        // number; the next type replaces it.
        type(a, R.id.et_total_room_price, ".");
        type(a, R.id.et_total_room_price, "300");
        // A total of 300 over two nights is split evenly: 300 / 2 = 150.0 per night.
        assertEquals("150.0", night(fees, 1).getText().toString());
        assertEquals("a rebound night keeps one watcher", 1, shadowOf(night(fees, 1)).getWatchers().size());
        // A price typed for one night stays, and the total shows the nights' sum.
        night(fees, 0).requestFocus();
        night(fees, 0).setText(".");
        night(fees, 0).setText("120");
        shadowOf(Looper.getMainLooper()).idle();
        // Night 0 keeps the typed 120 and night 1 keeps 150.0. The total becomes their sum, 120 +
        // 150 = 270.0, instead of staying at 300.
        assertEquals("120 150.0 270.0", night(fees, 0).getText() + " " + night(fees, 1).getText() + " " + text(a, R.id.et_total_room_price));
        click(a, R.id.iv_consume_add);
        // Hands back a new consumption priced 1500 with s_type add, as the consumption screen
        // returns it.
        answer(a, AddConsumptionActivity.class, new Intent().putExtra("s_type", "add")
                .putExtra("consumeBean", new ConsumeBean(1500, System.currentTimeMillis() / 1000, "早餐", 0)));
        type(a, R.id.et_mark, "晚到");
        type(a, R.id.et_channel_order_number, "XC123");
        type(a, R.id.et_phone, "13900000000");
        assertTrue(a.findViewById(R.id.tv_confirm).isEnabled());
        click(a, R.id.tv_confirm);
        // Confirm sends the order and closes the form, so once it is finishing the backend already
        // holds the order.
        waitFor(a::isFinishing);
        JsonObject o = backend().db.getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("张三 13900000000", o.get("user_name").getAsString() + " " + o.get("phone").getAsString());
        assertEquals(4, o.get("r_id").getAsInt());
        assertEquals(2, o.get("channel_id").getAsInt());
        assertEquals("XC123", o.get("third_order_no").getAsString());
        // Prices are in hundredths: nights of 12000 + 15000 plus the 1500 consumption give 28500.
        assertEquals(28500, o.get("total_price").getAsInt());
        // The listing endpoint must also return the new order, not just store it.
        JsonArray list = call("order/list").getAsJsonObject("data").getAsJsonArray("list");
        assertEquals("张三", list.get(0).getAsJsonObject().get("user_name").getAsString());
    }

    /**
     * Books room 101 first so the new order for the same room overlaps it. The form must show the
     * server's message and clear both dates.
     */
    @Test
    public void aClashWithAnOrderOnTheRoomShowsTheServersMsg() {
        bookRoom101ForLiSi();
        Activity a = start(InputOrderActivity.class, intent(InputOrderActivity.class));
        type(a, R.id.et_name, "王五");
        click(a, R.id.rl_client);
        answer(a, ClientChannelActivity.class, channel(1, "散客", "#3477FF"));
        click(a, R.id.rl_room);
        answer(a, ChooseRoomActivity.class, new Intent().putExtra("room_id", 1).putExtra("room_name", "101")
                .putExtra("price", 19800).putExtra("r_type_id", 1));
        click(a, R.id.rl_arrive);
        click(a, R.id.btnSubmit);
        click(a, R.id.rl_leave);
        // Confirming the leave picker with its opening date triggers the availability check that
        // the existing booking fails.
        click(a, R.id.btnSubmit);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        String msg = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint)).getText().toString();
        // Only the start and end of the message are checked because the middle holds the clashing
        // times, which depend on when the test runs.
        assertTrue(msg, msg.startsWith("房间 101 在 ") && msg.endsWith("已有订单（李四）"));
        // After the refusal both dates are blank, and confirm stays disabled until they are picked
        // again.
        assertEquals("", text(a, R.id.tv_arrive));
        assertEquals("", text(a, R.id.tv_leave));
        assertFalse(a.findViewById(R.id.tv_confirm).isEnabled());
    }

    /** Today at 00:00, in seconds. */
    private static long today() {
        // Every field below the day is cleared so the result is exactly midnight, matching the
        // stored times compared in rejectedDatePicksLeaveTheShownTimesToBeSent.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis() / 1000;
    }

    /** The form as a tap on room 102's cell opens it: arrival today at 14:00, leave tomorrow at 12:00. */
    private static Intent cell102() {
        // There is no leave_time extra, so tomorrow at 12:00 is the form's own leave. It is
        // asserted later as today() + 86400 + 43200.
        return intent(InputOrderActivity.class).putExtra("price", 19800).putExtra("room_name", "102").putExtra("room_id", 2)
                .putExtra("tag", "selected").putExtra("status_id", 0).putExtra("r_type_id", 1)
                .putExtra("arrive_time", today() + 50400);
    }

    /**
     * Starts from room 102's cell and makes two picks the form refuses; confirming afterwards must
     * still send the cell's original times.
     */
    @Test
    public void rejectedDatePicksLeaveTheShownTimesToBeSent() {
        signIn("13800000001", "123456");
        Activity a = start(InputOrderActivity.class, cell102());
        RecyclerView fees = a.findViewById(R.id.rv_room_fee);
        // One fee row means the cell's single night has loaded before any date is changed.
        waitFor(() -> fees.getAdapter().getItemCount() == 1);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        click(a, R.id.rl_arrive);
        // Three days ahead is after the leave of tomorrow, so the arrival is refused with a toast.
        pick(a, day);
        waitForToast("到达日期不得大于离开日期");
        // Moving back four days from three days ahead lands on yesterday, before today's arrival,
        // so the leave is refused as well.
        day.add(Calendar.DAY_OF_MONTH, -4);
        click(a, R.id.rl_leave);
        pick(a, day);
        waitForToast("离开日期不得小于到达日期");
        type(a, R.id.et_name, "王五");
        click(a, R.id.rl_client);
        answer(a, ClientChannelActivity.class, channel(1, "散客", "#3477FF"));
        click(a, R.id.tv_confirm);
        waitFor(a::isFinishing);
        JsonObject o = backend().db.getAsJsonArray("orders").get(0).getAsJsonObject();
        // Expected times are today at 14:00 and tomorrow at 12:00 in seconds; either refused pick
        // leaking in would change one of them.
        assertEquals((today() + 50400) + " " + (today() + 86400 + 43200), o.get("arrive_time").getAsLong() + " " + o.get("leave_time").getAsLong());
    }

    /**
     * With no server price for the night, the fee shows 0.0 and confirm stays off until a price is
     * entered.
     */
    @Test
    public void nightsWithoutAPriceFromTheServerAreTypedIn() {
        signIn("13800000001", "123456");
        // The real route is kept and restored in finally, so the empty price list does not outlast
        // this test even when an assertion fails.
        com.ixtavio.homestay.stub.Backend.Route prices = backend().route("room_type/room_price");
        // An empty list gives the form no price for any night.
        backend().on("room_type/room_price", r -> com.ixtavio.homestay.stub.Backend.obj("list", new JsonArray()));
        try {
            Activity a = start(InputOrderActivity.class, cell102());
            RecyclerView fees = a.findViewById(R.id.rv_room_fee);
            waitFor(() -> fees.getAdapter().getItemCount() == 1);
            settle();
            assertEquals("0.0", night(fees, 0).getText().toString());
            type(a, R.id.et_name, "王五");
            click(a, R.id.rl_client);
            answer(a, ClientChannelActivity.class, channel(1, "散客", "#3477FF"));
            // Name and channel are set, yet confirm stays disabled while the only night is priced
            // at 0.
            assertFalse(a.findViewById(R.id.tv_confirm).isEnabled());
            night(fees, 0).requestFocus();
            night(fees, 0).setText("200");
            shadowOf(Looper.getMainLooper()).idle();
            // Typing 200 for the night is enough to enable confirm.
            assertTrue(a.findViewById(R.id.tv_confirm).isEnabled());
            a.findViewById(R.id.et_total_room_price).requestFocus();
            type(a, R.id.et_total_room_price, "19.99");
            // With one night the whole total goes to it unchanged, so 19.99 keeps both decimals.
            assertEquals("19.99", night(fees, 0).getText().toString());
        } finally {
            backend().on("room_type/room_price", prices);
        }
    }

    /**
     * Checks two guards before sending: a blank guest name is refused with a toast, and a name
     * matching an existing order first shows a duplicate prompt.
     */
    @Test
    public void aMissingGuestNameIsRefusedAndARepeatedOneAsksFirst() {
        bookRoom101ForLiSi();
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        // Built like cell102 from its own calendar. Room 102 does not clash with the room 101
        // booking, so only the name matters here.
        Intent cell = intent(InputOrderActivity.class).putExtra("price", 19800).putExtra("room_name", "102").putExtra("room_id", 2)
                .putExtra("tag", "selected").putExtra("status_id", 0).putExtra("r_type_id", 1)
                .putExtra("arrive_time", day.getTimeInMillis() / 1000 + 50400);
        Activity a = start(InputOrderActivity.class, cell);
        RecyclerView fees = a.findViewById(R.id.rv_room_fee);
        waitFor(() -> fees.getAdapter().getItemCount() == 1);
        click(a, R.id.rl_client);
        answer(a, ClientChannelActivity.class, channel(1, "散客", "#3477FF"));
        View confirm = a.findViewById(R.id.tv_confirm);
        assertFalse(confirm.isEnabled());
        // Clicking confirm while it is disabled must show the missing-name toast and send nothing;
        // the order count stays at the one setup booking.
        click(confirm);
        waitForToast("请输入客人姓名");
        assertEquals(1, backend().db.getAsJsonArray("orders").size());
        // Reusing the name from the setup booking enables confirm but makes the form ask before
        // sending.
        type(a, R.id.et_name, "李四");
        assertTrue(confirm.isEnabled());
        click(confirm);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("重复提示", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        // Accepting the prompt sends the order, which is stored second with room id 2.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        waitFor(a::isFinishing);
        assertEquals(2, backend().db.getAsJsonArray("orders").get(1).getAsJsonObject().get("r_id").getAsInt());
    }
}
