/*
 * Checks the customer-channel screen in two modes. In choose mode a tapped channel is returned as
 * the result. In managing mode one dialog adds and edits channels, and a long press opens a second
 * dialog for deleting. channel looks a channel up by name in the backend's channels array and
 * returns null when none matches, so tests can check adds, renames and deletes on the stored data.
 * The last test clears the colours table and checks that the edit dialog and a refresh still work.
 */
package com.ixtavio.homestay.view.roominfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class ClientChannelTest extends AppTestBase {

    private static JsonObject channel(String name) {
        // Scans the channel rows in order, and the first row with the exact name wins.
        for (JsonElement e : backend().db.getAsJsonArray("channels")) {
            if (e.getAsJsonObject().get("channel_name").getAsString().equals(name)) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void chooseModeReturnsTheTappedChannel() {
        signIn("13800000001", "123456");
        // The type extra set to choose makes the screen return a channel instead of editing it.
        Activity a = start(ClientChannelActivity.class, intent(ClientChannelActivity.class).putExtra("type", "choose"));
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        click(row(rv, 1));
        // In choose mode a tap finishes the screen at once.
        assertTrue(a.isFinishing());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(2, result.getIntExtra("channel_id", 0));
        assertEquals("携程", result.getStringExtra("channel_name"));
        assertEquals("#FF9800", result.getStringExtra("channel_color"));
    }

    @Test
    public void addEditAndDeleteChannels() {
        signIn("13800000001", "123456");
        Activity a = start(ClientChannelActivity.class, intent(ClientChannelActivity.class));
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        settle();
        click(a, R.id.rl_add_channel);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("添加渠道", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        click(d.findViewById(R.id.tv_confirm));
        waitForToast("请输入渠道名");
        // The empty name is refused and the dialog stays open for another try.
        assertTrue(d.isShowing());
        ((TextView) d.findViewById(R.id.et_channel)).setText("抖音");
        // The colour at position 4 of the dialog's palette becomes the new channel's colour,
        // checked below.
        click(((RecyclerView) d.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(4).itemView);
        click(d.findViewById(R.id.tv_confirm));
        waitFor(() -> rv.getAdapter().getItemCount() == 5);
        assertEquals("#4CAF50", channel("抖音").get("channel_color").getAsString());

        // Tapping a row reuses the same dialog d, now titled for editing and filled with that
        // channel's name.
        click(row(rv, 0));
        assertEquals("修改渠道", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("散客", ((TextView) d.findViewById(R.id.et_channel)).getText().toString());
        ((TextView) d.findViewById(R.id.et_channel)).setText("散客（门店）");
        click(d.findViewById(R.id.tv_confirm));
        waitFor(() -> channel("散客（门店）") != null);
        // The rename keeps the row's id, so the edit updates channel 1 instead of adding a new
        // one.
        assertEquals(1, channel("散客（门店）").get("id").getAsInt());

        // A finger held on the row and then lifted: the long press alone acts.
        View held = row(rv, 4);
        // Both events share t as their down time, so together they form one gesture.
        long t = SystemClock.uptimeMillis();
        held.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Idling past the tap timeout plus the long-press timeout, with 100 ms to spare, lets the
        // long press fire while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
        held.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The lift after a long press must not count as a tap, so the edit dialog stays closed.
        assertFalse(d.isShowing());
        // The long press opened a separate dialog, whose delete button removes the held channel.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_channel));
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals(null, channel("抖音"));
        assertFalse(d.isShowing());
    }

    @Test
    public void withNoColoursARowStillOpensTheEditDialogAndAPullToRefreshEnds() {
        signIn("13800000001", "123456");
        JsonArray colors = backend().table("colors");
        while (colors.size() > 0) colors.remove(0);
        Activity a = start(ClientChannelActivity.class, intent(ClientChannelActivity.class));
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        settle();
        // The second row must still open the edit dialog with its name, even though no colours are
        // loaded.
        click(row(rv, 1));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("携程", ((TextView) d.findViewById(R.id.et_channel)).getText().toString());
        click(d.findViewById(R.id.tv_cancel));
        SmartRefreshLayout refresh = a.findViewById(R.id.smartRefresh);
        assertTrue(refresh.autoRefresh());
        // The pull-to-refresh must still return to the idle state with no colours present.
        waitFor(() -> refresh.getState() == RefreshState.None);
    }
}
