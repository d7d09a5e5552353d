/*
 * Tests the manager's message tab (index 3) of the main screen. It reuses MineFragmentTest's
 * helpers to open the screen and find the tab's views. New backend events appear after the
 * "message" refresh event or a pull, and further pages come in through load-more.
 */
package com.ixtavio.homestay.view.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TabHost;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.BusBean.RefreshMainFragmentDataBean;
import com.ixtavio.homestay.stub.Backend;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.view.home.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

public class MessageFragmentTest extends AppTestBase {

    @Test
    public void storeEventsShowAsMessagesPageByPage() {
        MainActivity main = MineFragmentTest.mineTab("13800000001");
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        settle();
        RecyclerView list = MineFragmentTest.tabView(main, 3).findViewById(R.id.recyclerView);
        waitFor(() -> shows(list, "欢迎使用民宿管理"));
        // Creating an order through the API should add a message naming the guest and room 101.
        assertEquals(0, call("order/create", "store_id", 1, "user_name", "张三", "room_id", 1, "channel_id", 1,
                "arrive_time", Backend.now() + 86400, "leave_time", Backend.now() + 2 * 86400).get("code").getAsInt());
        RxBus.getInstance().post(new RefreshMainFragmentDataBean("message"));
        waitFor(() -> shows(list, "张三 预订 101"));
        // With the welcome and order messages already there, these make 22: a refresh shows the
        // first 20, and load-more adds the last 2.
        for (int i = 0; i < 20; i++) backend().message(1, "通知" + i, "内容");
        SmartRefreshLayout refresh = MineFragmentTest.tabView(main, 3).findViewById(R.id.smartRefresh);
        assertTrue(refresh.autoRefresh());
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> list.getAdapter().getItemCount() == 22);
    }
}
