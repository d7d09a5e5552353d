/*
 * Exercises the payment screen opened from an order's detail: a WeChat refund against a paid
 * receipt, and a payment from a member balance with a pin. open builds the path every test takes,
 * from the detail through the deposit button to a filled form. It keeps the detail in a static
 * field so bills can count its finance rows after the payment screen closes.
 */
package com.ixtavio.homestay.view.roominfo;

import static com.ixtavio.homestay.view.workbench.OrderManagerTest.createOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.view.workbench.OrderDetailTest;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.view.workbench.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ReceiveAccountTest extends AppTestBase {

    /**
     * Set by each open call and read by bills, so bills only works after open in the same test.
     */
    private static OrderDetailActivity detail;

    /** Opens the order's detail, then the payment screen from its button, and fills amount, way (if any) and project last. */
    private static ReceiveAccountActivity open(int orderId, int project, String money, int way) {
        detail = start(OrderDetailActivity.class, intent(OrderDetailActivity.class).putExtra("id", orderId));
        // The order number appears only after the detail has loaded, so waiting for it keeps the
        // deposit tap from hitting an empty screen.
        waitFor(() -> !text(detail, R.id.tv_order_number).isEmpty());
        click(detail, R.id.tv_deposit);
        ReceiveAccountActivity a = start(ReceiveAccountActivity.class, nextStarted(detail));
        settle();
        type(a, R.id.et_price, money);
        // A way of 0 skips the payment-way tap and leaves whatever way the screen starts with.
        if (way != 0) click(a, way);
        click(a, R.id.rl_project);
        OrderDetailTest.pick(a, project, null);
        return a;
    }

    private static int bills() {
        return ((RecyclerView) detail.findViewById(R.id.rv_finance)).getAdapter().getItemCount();
    }

    /**
     * Searches the view tree depth first and returns the first EditText, or null when there is
     * none. It reaches the pin field inside the dialog without knowing its id.
     */
    private static EditText pin(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = pin(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    @Test
    public void refundByWeChatShowsOnTheDetail() {
        signIn("13800000001", "123456");
        int id = createOrder("张三", "13912345678", 1, 0, 1);
        // A receipt of 10000, that is 100.00, is paid first so the refund has something to come
        // off.
        call("bill/receipt", "order_id", id, "type", 0, "item", 2, "money", 10000, "way", 0);
        ReceiveAccountActivity a = open(id, 1, "40", R.id.rl_weChat);
        assertTrue("the project chosen last enables confirm", a.findViewById(R.id.tv_confirm).isEnabled());
        type(a, R.id.et_price, ".");
        assertFalse("a bare dot is no amount", a.findViewById(R.id.tv_confirm).isEnabled());
        // The refund amount 10.15 is stored as 1015 hundredths.
        type(a, R.id.et_price, "10.15");
        a.findViewById(R.id.rb_refund).performClick();
        click(a, R.id.tv_confirm);
        waitFor(a::isFinishing);
        waitFor(() -> bills() == 2);
        // The finance total drops from 100.00 to 100.00 - 10.15 = 89.85.
        assertEquals("89.85", text(detail, R.id.tv_finance_total));
        JsonObject bill = backend().table("bills").get(1).getAsJsonObject();
        assertEquals("退款 微信 押金 1015", bill.get("type_name").getAsString() + " " + bill.get("way").getAsString() + " "
                + bill.get("item").getAsString() + " " + bill.get("money").getAsInt());
    }

    @Test
    public void guestPaysFromBalanceWithThePin() {
        signIn("13800000004", "123456");
        int id = createOrder("刘女士", "13800000001", 1, 0, 1);
        ReceiveAccountActivity a = open(id, 0, "100", 0);
        // The balance row appears only once the balance has loaded from the server.
        waitFor(() -> a.findViewById(R.id.rl_amount).getVisibility() == View.VISIBLE);
        assertEquals("（当前余额：￥500.0", text(a, R.id.tv_amount));
        click(a, R.id.rl_amount);
        assertTrue(a.findViewById(R.id.tv_confirm).isEnabled());
        click(a, R.id.tv_confirm);
        Dialog d = ShadowDialog.getLatestDialog();
        pin(d.getWindow().getDecorView()).setText("654321");
        waitForToast("支付密码错误");
        // After the wrong pin, the second pin goes into the dialog window captured at the first
        // confirm.
        click(a, R.id.tv_confirm);
        pin(d.getWindow().getDecorView()).setText("123456");
        waitFor(a::isFinishing);
        // A 500.00 balance minus the 100.00 payment leaves 40000 hundredths in member row 1.
        assertEquals(40000, backend().row("members", 1).get("balance").getAsInt());
        waitFor(() -> bills() == 1);
    }
}
