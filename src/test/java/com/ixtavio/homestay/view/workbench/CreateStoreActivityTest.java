package com.ixtavio.homestay.view.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.stub.Backend;
import com.ixtavio.homestay.view.home.MainActivity;

import org.junit.Test;

public class CreateStoreActivityTest extends AppTestBase {

    @Test
    public void aManagerWithoutStoresCreatesOneFromTheEmptyWorkbench() {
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
        pick(a, a.findViewById(R.id.tv_province), 0);
        pick(a, a.findViewById(R.id.tv_city), 1);
        pick(a, a.findViewById(R.id.tv_area), 1);
        assertEquals("鄞州区", text(a, R.id.tv_area));
        click(a, R.id.tv_save);
        waitFor(a::isFinishing);
        JsonObject store = backend().store(3);
        assertEquals("湖畔小筑", Backend.gs(store, "store_name"));
        assertEquals(3302, Backend.gi(store, "city_id"));
        assertEquals(330212, Backend.gi(store, "area_id"));
        assertEquals(3, Backend.gi(user, "store_id"));
        waitFor(() -> main.findViewById(R.id.cl_with_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.cl_without_data).getVisibility());
    }

    @Test
    public void anEmptyOrTakenNameIsRefused() {
        home("13800000001");
        CreateStoreActivity a = start(CreateStoreActivity.class, intent(CreateStoreActivity.class));
        pick(a, a.findViewById(R.id.tv_province), 0);
        pick(a, a.findViewById(R.id.tv_city), 0);
        pick(a, a.findViewById(R.id.tv_area), 1);
        click(a, R.id.tv_save);
        waitForToast("请输入门店名称");
        type(a, R.id.et_store_name, "青石巷民宿");
        click(a, R.id.tv_save);
        waitForToast("门店名称已存在");
        assertEquals(2, backend().table("stores").size());
        assertTrue(!a.isFinishing());
    }
}
