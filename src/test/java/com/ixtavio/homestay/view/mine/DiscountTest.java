/*
 * Adds, edits and deletes a discount through the list and edit screens, and checks the edit form's
 * refusals. form starts the edit screen and waits until its four channel options are loaded.
 * saveAndReturn saves, waits for the form to finish and then hands RESULT_OK back to the list
 * through its shadow, so the list can reload. After each step the test checks both the list rows
 * and the backend's discounts table.
 */
package com.ixtavio.homestay.view.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.view.home.MainActivity;
import com.ixtavio.homestay.view.home.fragment.MineFragmentTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DiscountTest extends AppTestBase {

    private static Activity form(Intent intent) {
        Activity a = start(DiscountEditActivity.class, intent);
        // Channel options arrive from the backend, so typing or saving before all four are in
        // would race the load.
        waitFor(() -> ((LinearLayout) a.findViewById(R.id.ll_channel)).getChildCount() == 4);
        return a;
    }

    private static void saveAndReturn(Activity form, Activity list, Intent intent) {
        click(form, R.id.tv_confirm);
        waitFor(form::isFinishing);
        // The add or edit intent tells the list which of its requests this result answers.
        shadowOf(list).receiveResult(intent, Activity.RESULT_OK, null);
    }

    @Test
    public void addEditAndDeleteADiscount() {
        MainActivity main = MineFragmentTest.mineTab("13800000001");
        click(main, R.id.tv_discount);
        Activity list = start(DiscountListActivity.class, nextStarted(main));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        click(list, R.id.iv_right);
        Intent add = nextStarted(list);
        Activity a = form(add);
        type(a, R.id.et_name, "连住优惠");
        type(a, R.id.et_day, "3");
        type(a, R.id.et_discount, "8.5");
        type(a, R.id.et_start, "2027-01-01");
        type(a, R.id.et_end, "2027-03-31");
        ((LinearLayout) a.findViewById(R.id.ll_channel)).getChildAt(1).performClick();
        saveAndReturn(a, list, add);
        waitFor(() -> shows(rows, "8.5折") && shows(rows, "携程"));
        JsonObject d = backend().table("discounts").get(0).getAsJsonObject();
        assertEquals(3, d.get("day").getAsInt());
        // channel_id is stored as an array; its first entry is the chosen channel's id.
        assertEquals(2, d.getAsJsonArray("channel_id").get(0).getAsInt());

        click(rows.getChildAt(0));
        Intent edit = nextStarted(list);
        Activity e = form(edit);
        waitFor(() -> text(e, R.id.et_name).equals("连住优惠"));
        assertEquals("2027-03-31", text(e, R.id.et_end));
        type(e, R.id.et_discount, "9");
        saveAndReturn(e, list, edit);
        // The discount typed as 9 is shown with one decimal, as 9.0折.
        waitFor(() -> shows(rows, "9.0折"));
        // d is the row read after the add, and it is read again here after the edit.
        assertEquals(9.0, d.get("discount").getAsDouble(), 0.001);

        click(rows.getChildAt(0).findViewById(R.id.tv_delete));
        // Deleting goes through a confirmation dialog, and its confirm button is pressed on the
        // latest dialog shown.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(new JsonArray(), backend().table("discounts"));
    }

    @Test
    public void incompleteFormsAreRefused() {
        signIn("13800000001", "123456");
        Activity a = form(intent(DiscountEditActivity.class));
        type(a, R.id.et_discount, "8.5");
        click(a, R.id.tv_confirm);
        // Checks run in a fixed order: stay length and discount first, then both dates, then the
        // name. Each step supplies one more field to reach the next toast.
        waitForToast("请输入连住天数和折扣");
        type(a, R.id.et_day, "2");
        type(a, R.id.et_start, "2027-01-01");
        click(a, R.id.tv_confirm);
        waitForToast("请输入正确的日期");
        type(a, R.id.et_end, "2027-01-31");
        click(a, R.id.tv_confirm);
        waitForToast("请输入优惠名称");
        // None of the refused saves may reach the backend.
        assertEquals(0, backend().table("discounts").size());
    }
}
