// Replacement backend (stands in for the app's own server, which cannot be had here); see README.md.
package com.ixtavio.homestay.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.ixtavio.homestay.stub.Backend.*;

/** Room types and their rooms, room choice, nightly prices and rooms free for a move. */
final class RoomRoutes {

    private RoomRoutes() {
    }

    static void register(Backend b) {
        b.on("room/index", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : types(b, gi(b.userStore(r), "id"))) {
                list.add(obj("room_type_id", gi(t, "id"), "r_type_name", gs(t, "r_type_name"), "room_num", rooms(b, t).size(),
                        "price", gi(t, "price"), "weekend_price", gi(t, "weekend_price"), "holiday_price", gi(t, "holiday_price")));
            }
            return page(list, r);
        });
        b.on("room_type/detail", r -> {
            JsonObject t = type(b, r, r.i("room_type_id"));
            JsonArray rooms = new JsonArray();
            for (JsonObject room : rooms(b, t)) rooms.add(obj("id", gi(room, "id"), "room_id", gi(room, "id"), "r_name", gs(room, "r_name")));
            return obj("room_type_id", gi(t, "id"), "r_type_name", gs(t, "r_type_name"), "room_type", gs(t, "r_type_name"), "price", gi(t, "price"),
                    "weekend_price", gi(t, "weekend_price"), "holiday_price", gi(t, "holiday_price"), "room", rooms);
        });
        b.on("room_type/create", r -> {
            int store = gi(b.userStore(r), "id");
            JsonObject t = obj("store_id", store);
            fill(b, r, t, null);
            List<String> names = new ArrayList<>();
            for (JsonElement e : r.arr("room")) names.add(name(e));
            if (names.isEmpty()) throw new Fail("请添加房间");
            checkNames(b, store, names, new HashSet<>());
            b.insert("room_types", t);
            for (String n : names) addRoom(b, t, n);
            b.log(r, store, "新增房型 " + gs(t, "r_type_name"));
            r.msg = "添加成功";
            return null;
        });
        b.on("room_type/update", r -> {
            JsonObject t = type(b, r, r.i("room_type_id"));
            int store = gi(t, "store_id");
            Set<Integer> unset = new HashSet<>();
            for (JsonElement e : r.arr("unset_ids")) unset.add(e.getAsInt());
            for (int id : unset) {
                JsonObject room = b.row("rooms", id);
                if (room == null || gi(room, "r_type_id") != gi(t, "id")) throw new Fail("房间不存在");
                if (b.busy(id, 0, Long.MAX_VALUE, 0) != null) throw new Fail("房间 " + gs(room, "r_name") + " 有未完成订单，不能删除");
            }
            List<String> names = new ArrayList<>();
            List<JsonObject> renamed = new ArrayList<>();
            Set<Integer> keep = new HashSet<>(unset);
            for (JsonElement e : r.arr("room")) {
                int id = e.isJsonObject() ? roomId(e.getAsJsonObject()) : 0;
                JsonObject room = id == 0 ? null : b.row("rooms", id);
                if (id != 0 && (room == null || gi(room, "r_type_id") != gi(t, "id"))) throw new Fail("房间不存在");
                names.add(name(e));
                renamed.add(room);
                if (room != null) keep.add(id);
            }
            checkNames(b, store, names, keep);
            long added = renamed.stream().filter(x -> x == null).count();
            if (rooms(b, t).size() - unset.size() + added <= 0) throw new Fail("请添加房间");
            fill(b, r, t, t);
            for (int id : unset) removeRoom(b, b.row("rooms", id));
            for (int i = 0; i < names.size(); i++) {
                if (renamed.get(i) == null) {
                    addRoom(b, t, names.get(i));
                } else {
                    renamed.get(i).addProperty("r_name", names.get(i));
                    renamed.get(i).addProperty("storey", storey(names.get(i)));
                }
            }
            b.log(r, store, "修改房型 " + gs(t, "r_type_name"));
            r.msg = "修改成功";
            return null;
        });
        b.on("room_type/delete", r -> {
            JsonObject t = type(b, r, r.i("r_type_id"));
            for (JsonObject room : rooms(b, t)) {
                if (b.busy(gi(room, "id"), 0, Long.MAX_VALUE, 0) != null) throw new Fail("该房型下有未完成订单，不能删除");
            }
            for (JsonObject room : rooms(b, t)) removeRoom(b, room);
            b.remove("room_types", t);
            b.log(r, gi(t, "store_id"), "删除房型 " + gs(t, "r_type_name"));
            r.msg = "删除成功";
            return null;
        });
        b.on("room/choose/list", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : types(b, gi(b.userStore(r), "id"))) {
                JsonArray info = new JsonArray();
                for (JsonObject room : rooms(b, t)) {
                    if (!gb(room, "is_close")) info.add(obj("room_id", gi(room, "id"), "r_name", gs(room, "r_name")));
                }
                list.add(obj("room_type_id", gi(t, "id"), "r_type_name", gs(t, "r_type_name"), "price", gi(t, "price"), "room_info", info));
            }
            return page(list, r);
        });
        b.on("room_type/room_price", r -> {
            JsonObject t = type(b, r, r.i("r_type_id"));
            LocalDate from = date(AccountRoutes.seconds(r.l("start_date"))), to = date(AccountRoutes.seconds(r.l("end_date")));
            long nights = Math.max(1, to.toEpochDay() - from.toEpochDay());
            if (nights > 366) throw new Fail("入住天数过长");
            JsonArray list = new JsonArray();
            for (LocalDate d = from; list.size() < nights; d = d.plusDays(1)) {
                list.add(obj("date", d.toString(), "room_price", b.nightPrice(t, d), "holiday_name", b.holiday(d)));
            }
            return obj("list", list);
        });
        b.on("room/transform/list", r -> {
            int store = gi(b.userStore(r), "id");
            LocalDate from = day(r.str("arrive_date")), to = day(r.str("leave_date"));
            long t0 = start(from), t1 = start(to.isAfter(from) ? to : from.plusDays(1));
            JsonArray list = new JsonArray();
            for (JsonObject t : types(b, store)) {
                JsonArray free = new JsonArray();
                for (JsonObject room : rooms(b, t)) {
                    if (!gb(room, "is_close") && b.busy(gi(room, "id"), t0, t1, 0) == null) {
                        free.add(obj("r_id", gi(room, "id"), "r_name", gs(room, "r_name")));
                    }
                }
                if (free.size() > 0) list.add(obj("room_type_id", gi(t, "id"), "r_type_name", gs(t, "r_type_name"), "room", free));
            }
            return obj("list", list);
        });
        b.on("status", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : b.table("order_status")) {
                list.add(obj("status", gi(e.getAsJsonObject(), "status"), "status_name", gs(e.getAsJsonObject(), "status_name")));
            }
            return list;
        });
    }

    static List<JsonObject> types(Backend b, int store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.table("room_types")) if (gi(e.getAsJsonObject(), "store_id") == store) out.add(e.getAsJsonObject());
        return out;
    }

    static List<JsonObject> rooms(Backend b, JsonObject type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.table("rooms")) if (gi(e.getAsJsonObject(), "r_type_id") == gi(type, "id")) out.add(e.getAsJsonObject());
        return out;
    }

    /** A room type of one of the user's stores (and of store_id when it is sent). */
    private static JsonObject type(Backend b, Req r, int id) {
        JsonObject t = b.row("room_types", id);
        if (t == null || !hasId(r.user.getAsJsonArray("store_ids"), gi(t, "store_id"))
                || r.i("store_id") != 0 && r.i("store_id") != gi(t, "store_id")) throw new Fail("房型不存在");
        return t;
    }

    private static void fill(Backend b, Req r, JsonObject t, JsonObject self) {
        String name = r.need("room_type", "请输入房型名称");
        if (r.i("price") <= 0) throw new Fail("请输入房价");
        if (r.i("weekend_price") < 0 || r.i("holiday_price") < 0) throw new Fail("房价有误");
        for (JsonObject other : types(b, gi(t, "store_id"))) {
            if (other != self && gs(other, "r_type_name").equals(name)) throw new Fail("房型名称已存在");
        }
        t.addProperty("r_type_name", name);
        t.addProperty("price", r.i("price"));
        t.addProperty("weekend_price", r.i("weekend_price"));
        t.addProperty("holiday_price", r.i("holiday_price"));
    }

    private static String name(JsonElement e) {
        String n = "";
        if (e.isJsonPrimitive()) {
            n = e.getAsString();
        } else if (e.isJsonObject()) {
            for (String k : new String[]{"r_name", "name", "room_name"}) if (n.isEmpty()) n = gs(e.getAsJsonObject(), k);
        }
        if (n.trim().isEmpty()) throw new Fail("请输入房间号");
        return n.trim();
    }

    private static int roomId(JsonObject o) {
        for (String k : new String[]{"room_id", "id", "r_id"}) if (gi(o, k) != 0) return gi(o, k);
        return 0;
    }

    /** New names must be unique in the store, among each other and the rooms not in keep. */
    private static void checkNames(Backend b, int store, List<String> names, Set<Integer> keep) {
        Set<String> seen = new HashSet<>();
        for (String n : names) if (!seen.add(n)) throw new Fail("房间号 " + n + " 重复");
        for (JsonElement e : b.table("rooms")) {
            JsonObject room = e.getAsJsonObject();
            if (gi(room, "store_id") == store && !keep.contains(gi(room, "id")) && seen.contains(gs(room, "r_name"))) {
                throw new Fail("房间号 " + gs(room, "r_name") + " 已存在");
            }
        }
    }

    private static void addRoom(Backend b, JsonObject t, String name) {
        b.insert("rooms", obj("store_id", gi(t, "store_id"), "r_type_id", gi(t, "id"), "r_name", name, "storey", storey(name),
                "is_close", false, "is_dirty", false));
    }

    private static void removeRoom(Backend b, JsonObject room) {
        b.remove("rooms", room);
        for (JsonElement e : b.table("users")) {
            JsonArray ids = e.getAsJsonObject().getAsJsonArray("room_ids");
            for (int i = ids == null ? -1 : ids.size() - 1; i >= 0; i--) if (ids.get(i).getAsInt() == gi(room, "id")) ids.remove(i);
        }
    }

    /** Floor of a room from its number: "101" -> 1, "1203" -> 12, else 1. */
    static int storey(String name) {
        String digits = name.replaceAll("\\D", "");
        return digits.length() >= 3 ? Integer.parseInt(digits.substring(0, Math.min(digits.length() - 2, 3))) : 1;
    }

    private static LocalDate day(String s) {
        try {
            return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s);
        } catch (DateTimeParseException e) {
            throw new Fail("日期格式有误");
        }
    }
}
