/*
 * Creates, edits and validates room types through CreateRoomActivity, opened from the rooms tab of
 * the main screen. Typed prices are checked as stored times 100 in the backend. chooser reads the
 * room/choose/list answer for store 1 as text, so room names can be searched for in quotes.
 * addRoom types a room number and presses the add button, which puts it into the list the save
 * sends.
 */
package com.ixtavio.homestay.view.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

public class CreateRoomActivityTest extends AppTestBase {

    /** Room names the room chooser of store 1 offers. */
    private static String chooser() {
        // The whole answer is turned into JSON text; callers search it for a quoted room name such
        // as "402".
        return call("room/choose/list", "store_id", 1, "page", 1, "page_size", 20).toString();
    }

    private static void addRoom(CreateRoomActivity a, String name) {
        type(a, R.id.et_room, name);
        click(a, R.id.tv_add_room);
    }

    @Test
    public void addsARoomTypeWithItsRooms() {
        MainActivity main = home("13800000001");
        View rooms = tab(main, 1);
        click(rooms.findViewById(R.id.rl_add_room));
        Intent next = nextStarted(main);
        // A room_type_id of 0 opens the screen for a new type.
        assertEquals(0, next.getIntExtra("room_type_id", 0));
        CreateRoomActivity a = start(CreateRoomActivity.class, next);
        type(a, R.id.et_name, "亲子房");
        type(a, R.id.et_price, "288");
        type(a, R.id.et_weekend_price, "328.5");
        addRoom(a, "401");
        addRoom(a, "402");
        click(a, R.id.tv_save);
        waitFor(a::isFinishing);
        // The new type is stored in room_types with id 5.
        JsonObject t = backend().row("room_types", 5);
        assertEquals("亲子房", Backend.gs(t, "r_type_name"));
        assertEquals(28800, Backend.gi(t, "price"));
        // 328.5 is stored as 32850, the typed price times 100, just as 288 becomes 28800.
        assertEquals(32850, Backend.gi(t, "weekend_price"));
        assertTrue(chooser().contains("\"402\""));
        RecyclerView list = rooms.findViewById(R.id.recyclerView);
        // The tab reloads after the save, and the new type is the fourth row, showing its two
        // rooms.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("2个房间", ((TextView) row(list, 3).findViewById(R.id.tv_room_num)).getText().toString());
    }

    @Test
    public void editsARoomTypeAndItsRooms() {
        MainActivity main = home("13800000001");
        RecyclerView list = tab(main, 1).findViewById(R.id.recyclerView);
        click(row(list, 0).findViewById(R.id.cl_parent));
        Intent next = nextStarted(main);
        // The first row opens type 1 for editing.
        assertEquals(1, next.getIntExtra("room_type_id", 0));
        CreateRoomActivity a = start(CreateRoomActivity.class, next);
        // The form is filled from the backend asynchronously, so the test waits for the name
        // before reading the other fields.
        waitFor(() -> "大床房".equals(text(a, R.id.et_name)));
        assertEquals("198", text(a, R.id.et_price));
        RecyclerView roomList = a.findViewById(R.id.rv_room);
        assertEquals("103", ((TextView) row(roomList, 2).findViewById(R.id.tv_room)).getText().toString());
        click(row(roomList, 2).findViewById(R.id.tv_delete));
        addRoom(a, "104");
        type(a, R.id.et_price, "208");
        click(a, R.id.tv_save);
        waitFor(a::isFinishing);
        assertEquals(20800, Backend.gi(backend().row("room_types", 1), "price"));
        // Room 103 has id 3, and deleting it in the form removes that row on save.
        assertNull(backend().row("rooms", 3));
        assertTrue(chooser().contains("\"104\""));
        assertFalse(chooser().contains("\"103\""));
        // The tab's row for type 1 must update to three rooms.
        waitFor(() -> "3个房间".equals(((TextView) row(list, 0).findViewById(R.id.tv_room_num)).getText().toString()));
    }

    @Test
    public void missingFieldsAndTakenRoomNamesAreRefused() {
        home("13800000001");
        CreateRoomActivity a = start(CreateRoomActivity.class, intent(CreateRoomActivity.class));
        // Validation runs in order: name, then price, then at least one room. Each step adds the
        // missing field to reach the next toast.
        click(a, R.id.tv_save);
        waitForToast("请输入房型名称");
        type(a, R.id.et_name, "亲子房");
        click(a, R.id.tv_save);
        waitForToast("请输入正确的房价");
        type(a, R.id.et_price, "288");
        click(a, R.id.tv_save);
        waitForToast("请添加房间");
        click(a, R.id.tv_add_room);
        // Adding with an empty room number is refused.
        waitForToast("请输入房间号");
        addRoom(a, "101");
        click(a, R.id.tv_save);
        // Room 101 already exists, so the save is refused and room_types keeps its four rows.
        waitForToast("房间号 101 已存在");
        assertEquals(4, backend().table("room_types").size());
    }
}
