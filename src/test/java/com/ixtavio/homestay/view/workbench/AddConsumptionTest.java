/*
 * Tests the consumption editor as the order form uses it, for both a new row and an edit of an
 * existing one. The form starts AddConsumptionActivity for a result. enter runs that screen for
 * real and passes its own result code and intent back, so the form's handling of a genuine result
 * is what gets checked.
 */
package com.ixtavio.homestay.view.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.view.roominfo.InputOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class AddConsumptionTest extends AppTestBase {

    /** Opens what the order form started, enters the item there and hands the result back. */
    private static void enter(Activity form, String content, String price) {
        // Consumes the queued start. The add button and a row tap both send type modify, as the
        // assert requires.
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals("modify", started.intent.getStringExtra("type"));
        Activity a = start(AddConsumptionActivity.class, started.intent);
        type(a, R.id.et_content, content);
        type(a, R.id.et_price, price);
        click(a, R.id.tv_confirm);
        // Handing back the editor's own result, not a built one, also covers how
        // AddConsumptionActivity packs the item.
        shadowOf(form).receiveResult(started.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String cell(RecyclerView rv, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void addAndEditAConsumptionRowOfTheOrderForm() {
        signIn("13800000001", "123456");
        Activity form = start(InputOrderActivity.class, intent(InputOrderActivity.class));
        RecyclerView rv = form.findViewById(R.id.rv_room_consume);
        click(form, R.id.iv_consume_add);
        // peek leaves the start queued, so the enter call below takes this same intent after the
        // empty attempt.
        Activity empty = start(AddConsumptionActivity.class, shadowOf(form).peekNextStartedActivityForResult().intent);
        click(empty, R.id.tv_confirm);
        waitForToast("请输入消费项目");
        // An empty item is refused and the editor stays open.
        assertFalse(empty.isFinishing());
        enter(form, "洗衣", "25.5");
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("洗衣", cell(rv, R.id.tv_consume_content));
        assertEquals("25.5", cell(rv, R.id.tv_price));
        // Tapping the row opens the editor filled with that row's values.
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        Activity edit = start(AddConsumptionActivity.class, shadowOf(form).peekNextStartedActivityForResult().intent);
        assertEquals("洗衣", text(edit, R.id.et_content));
        assertEquals("25.5", text(edit, R.id.et_price));
        enter(form, "洗衣熨烫", "30");
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("洗衣熨烫", cell(rv, R.id.tv_consume_content));
        // The edit replaces the row instead of adding one, and the whole-number price 30 is shown
        // as 30.0.
        assertEquals("30.0", cell(rv, R.id.tv_price));
    }
}
