// Replacement backend (stands in for the app's own server, which cannot be had here); see README.md.
package com.ixtavio.homestay.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.Set;

import static com.ixtavio.homestay.stub.Backend.*;

/** Owners (role 2) and cleaners (role 3) of a store, and the rooms linked to an owner. */
final class OwnerRoutes {

    private OwnerRoutes() {
    }

    static void register(Backend b) {
        b.on("user/list", r -> {
            int store = gi(b.userStore(r), "id"), role = r.i("type") == 0 ? 2 : 3;
            JsonArray list = new JsonArray();
            for (JsonElement e : b.table("users")) {
                JsonObject u = e.getAsJsonObject();
                if (gi(u, "role_id") == role && hasId(u.getAsJsonArray("store_ids"), store)) {
                    list.add(obj("id", gi(u, "id"), "user_id", gi(u, "id"), "user_name", gs(u, "user_name"), "login_phone", gs(u, "login_phone"),
                            "avatar", gs(u, "avatar"), "role_id", role, "create_time", show(gl(u, "create_time"))));
                }
            }
            return obj("list", list);
        });
        b.on("user/related/detail", r -> {
            JsonObject u = owner(b, r);
            JsonArray related = new JsonArray();
            for (JsonObject t : RoomRoutes.types(b, gi(b.userStore(r), "id"))) {
                JsonArray info = new JsonArray();
                for (JsonObject room : RoomRoutes.rooms(b, t)) {
                    if (hasId(u.getAsJsonArray("room_ids"), gi(room, "id"))) info.add(obj("room_id", gi(room, "id"), "r_name", gs(room, "r_name")));
                }
                if (info.size() > 0) related.add(obj("room_type_id", gi(t, "id"), "r_type_name", gs(t, "r_type_name"), "room_info", info));
            }
            return obj("user_id", gi(u, "id"), "avatar", gs(u, "avatar"), "user_name", gs(u, "user_name"), "login_phone", gs(u, "login_phone"),
                    "related_info", related);
        });
        b.on("room_type/list", r -> {
            JsonObject u = owner(b, r);
            JsonArray list = new JsonArray();
            for (JsonObject t : RoomRoutes.types(b, gi(b.userStore(r), "id"))) {
                JsonArray info = new JsonArray();
                for (JsonObject room : RoomRoutes.rooms(b, t)) {
                    info.add(obj("room_id", gi(room, "id"), "r_name", gs(room, "r_name"), "is_check", hasId(u.getAsJsonArray("room_ids"), gi(room, "id"))));
                }
                list.add(obj("room_type_id", gi(t, "id"), "r_type_name", gs(t, "r_type_name"), "room_info", info));
            }
            return page(list, r);
        });
        b.on("user/new/related/save", r -> {
            JsonObject u = owner(b, r);
            int store = gi(b.userStore(r), "id");
            JsonElement data = r.p.get("related_data");
            if (data != null && data.isJsonPrimitive()) data = new JsonParser().parse(data.getAsString());
            if (data == null || !data.isJsonObject()) throw new Fail("参数错误: related_data");
            Set<Integer> chosen = new HashSet<>();
            JsonElement check = data.getAsJsonObject().get("check");
            for (JsonElement c : check == null || !check.isJsonArray() ? new JsonArray() : check.getAsJsonArray()) {
                JsonElement ids = c.getAsJsonObject().get("r_id");
                for (JsonElement id : ids == null || !ids.isJsonArray() ? new JsonArray() : ids.getAsJsonArray()) {
                    JsonObject room = b.row("rooms", id.getAsInt());
                    if (room == null || gi(room, "store_id") != store) throw new Fail("房间不存在");
                    chosen.add(id.getAsInt());
                }
            }
            JsonArray ids = new JsonArray();
            for (JsonElement id : u.getAsJsonArray("room_ids")) {
                JsonObject room = b.row("rooms", id.getAsInt());
                if (room != null && gi(room, "store_id") != store) ids.add(id);
            }
            for (int id : chosen) {
                ids.add(id);
                for (JsonElement e : b.table("users")) {
                    JsonArray other = e.getAsJsonObject().getAsJsonArray("room_ids");
                    for (int i = e == u || other == null ? -1 : other.size() - 1; i >= 0; i--) if (other.get(i).getAsInt() == id) other.remove(i);
                }
            }
            u.add("room_ids", ids);
            b.log(r, store, "设置业主 " + gs(u, "user_name") + " 的关联房间");
            r.msg = "保存成功";
            return null;
        });
        b.on("user/create", r -> {
            int store = gi(b.userStore(r), "id");
            String name = r.need("user_name", "请输入业主姓名");
            addUser(b, r, store, name, 2);
            b.log(r, store, "新增业主 " + name);
            r.msg = "添加成功";
            return null;
        });
        b.on("user/delete", r -> {
            int store = gi(b.userStore(r), "id");
            JsonObject u = b.row("users", r.i("user_id"));
            if (u == null || !hasId(u.getAsJsonArray("store_ids"), store)) throw new Fail("用户不存在");
            if (u == r.user) throw new Fail("不能删除自己");
            JsonArray stores = u.getAsJsonArray("store_ids");
            for (int i = stores.size() - 1; i >= 0; i--) if (stores.get(i).getAsInt() == store) stores.remove(i);
            JsonArray rooms = u.getAsJsonArray("room_ids");
            for (int i = rooms == null ? -1 : rooms.size() - 1; i >= 0; i--) {
                JsonObject room = b.row("rooms", rooms.get(i).getAsInt());
                if (room == null || gi(room, "store_id") == store) rooms.remove(i);
            }
            if (gi(u, "store_id") == store) u.addProperty("store_id", stores.size() > 0 ? stores.get(0).getAsInt() : 0);
            b.log(r, store, "删除" + (gi(u, "role_id") == 2 ? "业主 " : "员工 ") + gs(u, "user_name"));
            r.msg = "删除成功";
            return null;
        });
    }

    /**
     * Adds a user of the given role to the store: a new account (first login pending, no password)
     * or an existing one of the same role from another store.
     */
    static JsonObject addUser(Backend b, Req r, int store, String name, int role) {
        String phone = AccountRoutes.phone(r);
        JsonObject u = AccountRoutes.userByPhone(b, phone);
        if (u != null) {
            if (gi(u, "role_id") != role) throw new Fail("该手机号已被其他账号使用");
            if (hasId(u.getAsJsonArray("store_ids"), store)) throw new Fail("该手机号已添加");
            u.getAsJsonArray("store_ids").add(store);
            if (b.store(gi(u, "store_id")) == null) u.addProperty("store_id", store);
            return u;
        }
        JsonArray stores = new JsonArray();
        stores.add(store);
        return b.insert("users", obj("user_name", name, "login_phone", phone, "pwd", "", "avatar", "", "role_id", role, "is_first", 0,
                "store_ids", stores, "store_id", store, "room_ids", new JsonArray(), "create_time", now()));
    }

    private static JsonObject owner(Backend b, Req r) {
        JsonObject u = b.row("users", r.i("user_id"));
        if (u == null || gi(u, "role_id") != 2 || !hasId(u.getAsJsonArray("store_ids"), gi(b.userStore(r), "id"))) throw new Fail("业主不存在");
        return u;
    }
}
