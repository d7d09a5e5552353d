/*
 * Drives the spending-record screen against the stub backend. It is reached from the home screen
 * of user 13800000001, a spending is entered, and the test checks the server's pays table, the
 * list row and the store statistics, then deletes the spending. A second case checks that the form
 * refuses a missing item or amount.
 */
package com.ixtavio.homestay.view.workbench;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.stub.Backend;
import com.ixtavio.homestay.view.home.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MarkListActivityTest extends AppTestBase {

    /**
     * Asserts that the home screen's spending entry targets MarkListActivity, then starts the
     * activity from that same intent so its extras are kept.
     */
    private static MarkListActivity open() {
        MainActivity main = home("13800000001");
        click(main, R.id.ll_mark_spending);
        Intent next = nextStarted(main);
        assertEquals(MarkListActivity.class.getName(), next.getComponent().getClassName());
        MarkListActivity a = start(MarkListActivity.class, next);
        settle();
        return a;
    }

    @Test
    public void recordsListsAndDeletesASpending() {
        MarkListActivity a = open();
        // Picks index 1 in the item picker; the server row below shows that this entry has item_id
        // 2 and is shown as 布草洗涤.
        pick(a, a.findViewById(R.id.tv_item), 1);
        type(a, R.id.et_price, "88.5");
        type(a, R.id.et_remark, "床单");
        click(a, R.id.tv_save);
        waitForToast("记录成功");
        JsonObject pay = backend().table("pays").get(0).getAsJsonObject();
        // The amount is kept in cents: the typed 88.5 becomes 8850, and the list row shows it back
        // as -¥88.5.
        assertEquals(8850, Backend.gi(pay, "price"));
        assertEquals(2, Backend.gi(pay, "item_id"));
        assertEquals(1, Backend.gi(pay, "store_id"));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        View row = row(list, 0);
        assertEquals("布草洗涤", ((TextView) row.findViewById(R.id.tv_item)).getText().toString());
        assertEquals("-¥88.5", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(8850, call("statistics", "store_id", 1).getAsJsonObject("data").get("total_pay").getAsInt());
        click(row.findViewById(R.id.tv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Deletion goes through a confirm dialog and the list reloads asynchronously, so the test
        // waits for an empty adapter before checking the table.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, backend().table("pays").size());
    }

    @Test
    public void aMissingItemOrAmountIsRefused() {
        MarkListActivity a = open();
        click(a, R.id.tv_save);
        // The checks run in order: with no item chosen, the item message shows; once item index 0
        // is picked, the empty amount is refused next, and nothing reaches the pays table.
        waitForToast("请选择支出项目");
        pick(a, a.findViewById(R.id.tv_item), 0);
        click(a, R.id.tv_save);
        waitForToast("请输入金额");
        assertEquals(0, backend().table("pays").size());
    }
}
