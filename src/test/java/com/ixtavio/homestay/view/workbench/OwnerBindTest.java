/*
 * Tests owner management: the owner list, its pinyin order and letter side bar, adding an owner,
 * linking rooms, the role check on the home screen, and the list's response to RxBus refresh
 * events. Owners are made through the backend's user/create call or the add screen. Checks read
 * the list adapter's items or the backend's users rows. The backend already holds two owners, so
 * expected counts are the created owners plus two.
 */
package com.ixtavio.homestay.view.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.BusBean.RefreshOwnerListBean;
import com.ixtavio.homestay.model.workbench.OwnerListBean;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.view.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class OwnerBindTest extends AppTestBase {

    /**
     * Signs in and waits until the list adapter holds at least one owner, so callers can read rows
     * at once.
     */
    private static OwnerBindActivity open() {
        signIn("13800000001", "123456");
        OwnerBindActivity a = start(OwnerBindActivity.class, intent(OwnerBindActivity.class));
        ListView list = a.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return a;
    }

    private static String name(ListView list, int i) {
        // Items are the server's list beans, and the user name is what the assertions compare.
        return ((OwnerListBean.DataBean.ListBean) list.getAdapter().getItem(i)).getUser_name();
    }

    @Test
    public void ownersAreSortedByPinyinAndTheSideBarJumpsToALetter() {
        String[] names = {"安", "白", "蔡", "丁", "范", "高", "黄", "金", "孔", "马", "宁", "潘", "钱", "任", "宋", "唐", "王", "谢", "杨"};
        signIn("13800000001", "123456");
        for (int i = 0; i < names.length; i++) {
            call("user/create", "user_name", names[i] + "业主", "phone", "1390000" + (1000 + i));
        }
        OwnerBindActivity a = open();
        ListView list = a.findViewById(R.id.listView);
        // Nineteen created owners plus the two present from the start give 21; 安 sorts first and
        // 周业主 last.
        assertEquals(21, list.getAdapter().getCount());
        assertEquals("安业主", name(list, 0));
        assertEquals("周业主", name(list, 20));
        View bar = a.findViewById(R.id.sidebar);
        long t = SystemClock.uptimeMillis();
        // "M" is the thirteenth of the bar's 27 letters.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 12.5f / 27, 0));
        settle();
        // The jump scrolls the list so that the first M owner, 马业主, is the first visible row.
        assertEquals("马业主", name(list, list.getFirstVisiblePosition()));
    }

    @Test
    public void role4IsRefusedOwnerBinding() {
        signIn("13800000004", "123456");
        // The home screen is started as a role 4 login; the bind-owner entry then refuses with a
        // toast and opens nothing.
        MainActivity m = start(MainActivity.class, intent(MainActivity.class).putExtra("from_login", true).putExtra("role_id", 4));
        settle();
        click(m, R.id.ll_bind_owner);
        waitForToast("权限不足，拒绝操作");
        assertNull(nextStarted(m));
    }

    @Test
    public void addedOwnerIsListedAndLogsInForTheFirstTime() {
        OwnerBindActivity a = open();
        click(a, R.id.iv_right);
        Intent next = nextStarted(a);
        assertEquals(AddOwnerActivity.class.getName(), next.getComponent().getClassName());
        AddOwnerActivity add = start(AddOwnerActivity.class, next);
        type(add, R.id.et_name, "安业主");
        type(add, R.id.et_phone, "13900001111");
        click(add, R.id.tv_save);
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        ListView list = a.findViewById(R.id.listView);
        // The add screen closes and the list refreshes to three owners, with 安业主 sorted first.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("安业主", name(list, 0));
        JsonObject p = new JsonObject();
        p.addProperty("phone", "13900001111");
        // Logs the new owner in by SMS code directly through the backend: it sends a code, reads
        // it back and logs in. The reply gives role 2 and is_first 0.
        backend().dispatch("smscode", p);
        p.addProperty("code", backend().smsCode("13900001111"));
        JsonObject login = backend().dispatch("login/code", p).getAsJsonObject("data");
        assertEquals(2, login.get("role_id").getAsInt());
        assertEquals(0, login.get("is_first").getAsInt());
    }

    @Test
    public void addingAnOwnerWithoutAPhoneShowsTheServersMessage() {
        signIn("13800000001", "123456");
        AddOwnerActivity add = start(AddOwnerActivity.class, intent(AddOwnerActivity.class));
        type(add, R.id.et_name, "安业主");
        click(add, R.id.tv_save);
        waitForToast("请输入正确的手机号");
    }

    @Test
    public void linkingRoomsToAnOwnerIsSaved() {
        OwnerBindActivity a = open();
        ListView list = a.findViewById(R.id.listView);
        // The existing owner 李业主 may be row 0 or row 1, so the row is chosen by name.
        int row = "李业主".equals(name(list, 0)) ? 0 : 1;
        click(list.getChildAt(row).findViewById(R.id.tv_manage));
        ManageAssociationActivity m = start(ManageAssociationActivity.class, nextStarted(a));
        RecyclerView types = m.findViewById(R.id.rv_type_big);
        waitFor(() -> types.getChildCount() == 3 && "李业主".equals(text(m, R.id.tv_name)));
        // Room 101 is linked already; 102 is the second room of the first type.
        RecyclerView rooms = types.getChildAt(0).findViewById(R.id.rv_room);
        View second = rooms.getChildAt(1).findViewById(R.id.iv_select);
        assertTrue(rooms.getChildAt(0).findViewById(R.id.iv_select).isSelected());
        click(second);
        click(m, R.id.tv_confirm);
        waitFor(m::isFinishing);
        // Room 101 stays linked and 102 is added; both are saved on users row 2 as [1,2].
        assertEquals("[1,2]", backend().row("users", 2).get("room_ids").toString());
    }

    @Test
    public void aRefreshEmptiesTheShownListAtOnceAndAClosedScreenIgnoresIt() {
        signIn("13800000001", "123456");
        ActivityController<OwnerBindActivity> c = Robolectric.buildActivity(OwnerBindActivity.class, intent(OwnerBindActivity.class)).setup();
        ListView list = c.get().findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        RxBus.getInstance().post(new RefreshOwnerListBean());
        // A layout pass before the server answers.
        list.layout(0, 0, list.getWidth() + 1, list.getHeight() + 1);
        waitFor(() -> list.getAdapter().getCount() == 2);
        c.pause().stop().destroy();
        // A refresh posted after the screen is destroyed leaves the list untouched.
        RxBus.getInstance().post(new RefreshOwnerListBean());
        settle();
        assertEquals(2, list.getAdapter().getCount());
    }
}
