/*
 * Covers store creation in three cases: from the empty workbench of a manager with no stores, the
 * refusals for a blank or taken name, and the new store appearing in the store pickers of three
 * tabs. Each test fills the name and picks province, city and area by index, then saves. It then
 * checks the stub backend's store and user rows and what MainActivity shows afterwards.
 */
package com.ixtavio.homestay.view.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.stub.Backend;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.home.MainActivity;

import org.junit.Test;

import java.util.Arrays;

public class CreateStoreActivityTest extends AppTestBase {

    @Test
    public void aManagerWithoutStoresCreatesOneFromTheEmptyWorkbench() {
        // User 1's row is emptied of stores in the backend before home signs in, so the workbench
        // loads with no stores.
        JsonObject user = backend().row("users", 1);
        user.add("store_ids", new JsonArray());
        user.addProperty("store_id", 0);
        MainActivity main = home("13800000001");
        assertEquals(View.VISIBLE, main.findViewById(R.id.cl_without_data).getVisibility());
        click(main, R.id.cl_without_data);
        Intent next = nextStarted(main);
        assertEquals(CreateStoreActivity.class.getName(), next.getComponent().getClassName());
        CreateStoreActivity a = start(CreateStoreActivity.class, next);
        type(a, R.id.et_store_name, "湖畔小筑");
        // Province 0, city 1 and area 1 give the area asserted next and the ids 3302 and 330212
        // stored below.
        pick(a, a.findViewById(R.id.tv_province), 0);
        pick(a, a.findViewById(R.id.tv_city), 1);
        pick(a, a.findViewById(R.id.tv_area), 1);
        assertEquals("鄞州区", text(a, R.id.tv_area));
        click(a, R.id.tv_save);
        waitFor(a::isFinishing);
        // Two stores already exist, so the new one gets id 3, and the user is switched to it.
        JsonObject store = backend().store(3);
        assertEquals("湖畔小筑", Backend.gs(store, "store_name"));
        assertEquals(3302, Backend.gi(store, "city_id"));
        assertEquals(330212, Backend.gi(store, "area_id"));
        assertEquals(3, Backend.gi(user, "store_id"));
        // The main screen swaps the empty state for the data view after the save, without being
        // restarted.
        waitFor(() -> main.findViewById(R.id.cl_with_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.cl_without_data).getVisibility());
    }

    @Test
    public void anEmptyOrTakenNameIsRefused() {
        home("13800000001");
        CreateStoreActivity a = start(CreateStoreActivity.class, intent(CreateStoreActivity.class));
        // Location is picked first so the only thing missing on the first save is the name.
        pick(a, a.findViewById(R.id.tv_province), 0);
        pick(a, a.findViewById(R.id.tv_city), 0);
        pick(a, a.findViewById(R.id.tv_area), 1);
        click(a, R.id.tv_save);
        waitForToast("请输入门店名称");
        type(a, R.id.et_store_name, "青石巷民宿");
        click(a, R.id.tv_save);
        waitForToast("门店名称已存在");
        // Neither attempt adds a store, and the screen stays open.
        assertEquals(2, backend().table("stores").size());
        assertTrue(!a.isFinishing());
    }

    /** Opens the tab's store picker until it lists the store (the tab reloads its list), then closes it. */
    private static void pickerLists(MainActivity main, View tab, String store) {
        // waitFor repeats the whole open, read and cancel sequence, so each try sees the tab's
        // current list. Cancelling closes the picker before the next try or the next tab.
        waitFor(() -> {
            click(tab.findViewById(R.id.ll_left));
            String[] shown = ((NumberPicker) main.findViewById(R.id.options1)).getDisplayedValues();
            click(main, R.id.btnCancel);
            return Arrays.asList(shown).contains(store);
        });
    }

    @Test
    public void aNewStoreIsInEveryTabsStorePickerAtOnce() {
        MainActivity main = home("13800000001");
        // The three tab views are taken before the store exists, so the same instances are checked
        // afterwards.
        View rooms = tab(main, 1), roomInfo = tab(main, 2), bench = tab(main, 0);
        CreateStoreActivity a = start(CreateStoreActivity.class, intent(CreateStoreActivity.class));
        type(a, R.id.et_store_name, "松风小栈");
        pick(a, a.findViewById(R.id.tv_province), 0);
        pick(a, a.findViewById(R.id.tv_city), 0);
        pick(a, a.findViewById(R.id.tv_area), 1);
        click(a, R.id.tv_save);
        waitFor(a::isFinishing);
        for (View tab : new View[]{bench, rooms, roomInfo}) pickerLists(main, tab, "松风小栈");
        // The new store is third in the room-info tab's picker. Choosing it makes store 3 current
        // both in the saved preference and in the backend user row.
        pick(main, roomInfo.findViewById(R.id.ll_left), 2);
        waitFor(() -> SharedPreferencesUtil.getInteger("current_store_id", 0) == 3);
        assertEquals(3, Backend.gi(backend().row("users", 1), "store_id"));
    }
}
