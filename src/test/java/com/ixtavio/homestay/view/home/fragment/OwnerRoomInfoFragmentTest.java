package com.ixtavio.homestay.view.home.fragment;

import static com.ixtavio.homestay.view.home.fragment.RoomInfoTest.at;
import static com.ixtavio.homestay.view.home.fragment.RoomInfoTest.order;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.view.home.MainActivity;
import com.ixtavio.homestay.widget.scrollPanel.ScrollablePanel;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The owner's grid has no tab; hosted here in the owner's main screen, it binds its cells. */
@Config(qualifiers = "w1000dp-h1000dp")
public class OwnerRoomInfoFragmentTest extends AppTestBase {

    @Test
    public void ownerGridShowsTheLinkedRoomsOrders() {
        signIn("13800000001", "123456");
        order(1, "沈六", at(0, 14), at(1, 12));
        signIn("13800000002", "123456");
        MainActivity home = start(MainActivity.class, intent(MainActivity.class).putExtra("from_login", true).putExtra("role_id", 2));
        OwnerRoomInfoFragment f = new OwnerRoomInfoFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        ScrollablePanel panel = f.getView().findViewById(R.id.scrollable_panel);
        waitFor(() -> panel.headerRecyclerView.getAdapter() != null && panel.headerRecyclerView.getAdapter().getItemCount() == 31);
        settle();
        RecyclerView content = (RecyclerView) ((ViewGroup) panel.getChildAt(0)).getChildAt(1);
        assertEquals(1, content.getAdapter().getItemCount());
        ViewGroup row = (ViewGroup) content.findViewHolderForAdapterPosition(0).itemView;
        View today = ((RecyclerView) row.getChildAt(1)).findViewHolderForAdapterPosition(3).itemView;
        assertEquals("沈六", ((TextView) today.findViewById(R.id.tv_name)).getText().toString());
        click(((ViewGroup) row.getChildAt(0)).getChildAt(0));
    }
}
