// Replacement backend (stands in for the app's own server, which cannot be had here); see README.md.
package com.ixtavio.homestay.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.ixtavio.homestay.stub.Backend.*;

/** Cleaning: a dirty room has one open task in db.cleans until it is marked clean. */
final class CleanRoutes {

    private CleanRoutes() {
    }

    static void register(Backend b) {
        b.on("cleaner/index", r -> {
            JsonObject store = b.userStore(r);
            JsonArray list = new JsonArray();
            for (int i = b.table("cleans").size() - 1; i >= 0; i--) {
                JsonObject c = b.table("cleans").get(i).getAsJsonObject(), room = b.row("rooms", gi(c, "r_id"));
                if (gi(c, "store_id") != gi(store, "id") || room == null) continue;
                JsonObject t = b.row("room_types", gi(room, "r_type_id"));
                list.add(obj("clean_id", gi(c, "id"), "r_id", gi(room, "id"), "r_name", gs(room, "r_name"),
                        "r_type_name", t == null ? "" : gs(t, "r_type_name"), "create_time", show(gl(c, "create_time"))));
            }
            JsonObject data = page(list, r);
            data.addProperty("store_name", gs(store, "store_name"));
            data.addProperty("user_name", gs(r.user, "user_name"));
            data.addProperty("avatar", gs(r.user, "avatar"));
            return data;
        });
        b.on("cleaner/update/status", r -> {
            int status = r.i("status");
            if (status != 1 && status != 2) throw new Fail("参数错误: status");
            JsonObject room = OrderRoutes.room(b, r, r.i("r_id"));
            int id = setDirty(b, room, status == 1);
            b.log(r, gi(room, "store_id"), "房间 " + gs(room, "r_name") + (status == 1 ? " 置脏" : " 置净"));
            r.msg = status == 1 ? "已置脏" : "已置净";
            return obj("cleanId", String.valueOf(id), "clean_id", id);
        });
        b.on("cleaner/create", r -> {
            int store = gi(b.userStore(r), "id");
            String name = r.need("user_name", "请输入保洁员姓名"), phone = r.need("phone", "请输入手机号");
            if (!phone.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
            for (JsonElement e : b.table("users")) {
                if (phone.equals(gs(e.getAsJsonObject(), "login_phone"))) throw new Fail("该手机号已注册");
            }
            JsonArray stores = new JsonArray();
            stores.add(store);
            b.insert("users", obj("user_name", name, "login_phone", phone, "pwd", "", "avatar", "", "role_id", 3, "is_first", 0,
                    "store_ids", stores, "store_id", store, "room_ids", new JsonArray(), "create_time", now()));
            b.log(r, store, "添加保洁员 " + name);
            r.msg = "添加成功";
            return null;
        });
    }

    /** The open cleaning task of a room, 0 if none. */
    static int openClean(Backend b, int rId) {
        for (JsonElement e : b.table("cleans")) if (gi(e.getAsJsonObject(), "r_id") == rId) return gi(e.getAsJsonObject(), "id");
        return 0;
    }

    /** Marks a room dirty (opening a task) or clean (closing its task); gives the task's id (0 if none). */
    static int setDirty(Backend b, JsonObject room, boolean dirty) {
        int id = openClean(b, gi(room, "id"));
        room.addProperty("is_dirty", dirty);
        if (dirty && id == 0) {
            id = gi(b.insert("cleans", obj("store_id", gi(room, "store_id"), "r_id", gi(room, "id"), "create_time", now())), "id");
        } else if (!dirty && id != 0) {
            b.remove("cleans", b.row("cleans", id));
        }
        return id;
    }
}
