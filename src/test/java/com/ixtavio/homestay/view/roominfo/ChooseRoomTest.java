package com.ixtavio.homestay.view.roominfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;

import org.junit.Test;

public class ChooseRoomTest extends AppTestBase {

    @Test
    public void tappedRoomIsReturnedWithItsTypeAndPrice() {
        signIn("13800000001", "123456");
        Activity a = start(ChooseRoomActivity.class, intent(ChooseRoomActivity.class));
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        settle();
        View type = rv.findViewHolderForAdapterPosition(1).itemView;
        RecyclerView rooms = type.findViewById(R.id.rv_room);
        click(type);
        assertEquals(View.GONE, rooms.getVisibility());
        click(type);
        assertEquals(View.VISIBLE, rooms.getVisibility());
        settle();
        click(rooms.findViewHolderForAdapterPosition(1).itemView);
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(5, result.getIntExtra("room_id", 0));
        assertEquals("202", result.getStringExtra("room_name"));
        assertEquals(16800, result.getIntExtra("price", 0));
        assertEquals(2, result.getIntExtra("r_type_id", 0));
    }
}
