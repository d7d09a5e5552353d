// Replacement backend (stands in for the app's own server, which cannot be had here); see README.md.
package com.ixtavio.homestay.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.ixtavio.homestay.stub.Backend.*;

/** Stores, the workbench figures and today's matters, permission groups and expenses. */
final class StoreRoutes {

    private StoreRoutes() {
    }

    static void register(Backend b) {
        b.on("store/list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : r.user.getAsJsonArray("store_ids")) {
                JsonObject s = b.store(id.getAsInt());
                if (s != null) list.add(obj("id", gi(s, "id"), "store_name", gs(s, "store_name"), "province_id", gi(s, "province_id"),
                        "city_id", gi(s, "city_id"), "area_id", gi(s, "area_id")));
            }
            return page(list, r);
        });
        b.on("store/update", r -> {
            JsonObject s = b.userStore(r);
            r.user.addProperty("store_id", gi(s, "id"));
            r.msg = "切换成功";
            return null;
        });
        b.on("store/create", r -> {
            String name = r.need("store_name", "请输入门店名称");
            if (gi(r.user, "role_id") != 1) throw new Fail("权限不足，拒绝操作");
            if (!region(b, r.i("province_id"), r.i("city_id"), r.i("area_id"))) throw new Fail("请选择门店所在地区");
            for (JsonElement id : r.user.getAsJsonArray("store_ids")) {
                JsonObject s = b.store(id.getAsInt());
                if (s != null && gs(s, "store_name").equals(name)) throw new Fail("门店名称已存在");
            }
            JsonObject s = b.insert("stores", obj("store_name", name, "province_id", r.i("province_id"), "city_id", r.i("city_id"), "area_id", r.i("area_id")));
            r.user.getAsJsonArray("store_ids").add(gi(s, "id"));
            if (b.store(gi(r.user, "store_id")) == null) r.user.addProperty("store_id", gi(s, "id"));
            b.log(r, gi(s, "id"), "创建门店 " + name);
            r.msg = "创建成功";
            return obj("store_id", gi(s, "id"), "store_name", name);
        });

        b.on("index", r -> {
            int store = gi(b.userStore(r), "id");
            int type = r.i("type");
            LocalDate today = LocalDate.now();
            LocalDate from = type == 0 ? today : type == 1 ? today.minusDays(1) : today.withDayOfMonth(1);
            LocalDate to = type == 1 ? today.minusDays(1) : today;
            long t0 = start(from), t1 = start(to.plusDays(1));
            int income = 0;
            for (JsonElement e : b.table("bills")) {
                JsonObject bill = e.getAsJsonObject();
                long t = gl(bill, "create_time");
                if (gi(bill, "store_id") == store && t >= t0 && t < t1) income += gi(bill, "type") == 0 ? gi(bill, "money") : -gi(bill, "money");
            }
            List<JsonObject> rooms = rooms(b, store);
            Set<Integer> roomIds = new HashSet<>();
            int open = 0;
            for (JsonObject room : rooms) {
                roomIds.add(gi(room, "id"));
                if (!gb(room, "is_close")) open++;
            }
            int nights = 0, arrivals = 0;
            for (JsonElement e : b.table("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (!roomIds.contains(gi(o, "r_id")) || !holds(o) && gi(o, "status") != 4) continue;
                if (date(gl(o, "arrive_time")).equals(today)) arrivals++;
                if (gi(o, "status") == 0) continue;
                for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) if (covers(o, d)) nights++;
            }
            Set<Integer> repaired = new HashSet<>();
            int repairNights = 0;
            for (JsonElement e : b.table("repairs")) {
                JsonObject rep = e.getAsJsonObject();
                long t = gl(rep, "repair_time");
                if (roomIds.contains(gi(rep, "r_id")) && t >= t0 && t < t1) {
                    repaired.add(gi(rep, "r_id"));
                    repairNights++;
                }
            }
            int capacity = open * (int) (to.toEpochDay() - from.toEpochDay() + 1), sellable = Math.max(0, capacity - repairNights);
            return obj("today_income", income, "over_night_num", (float) nights, "check_in_rate", percent(nights, capacity),
                    "repair_num", repaired.size(), "sell_room_num", sellable, "sell_check_in_rate", percent(nights, sellable), "today_check_in", arrivals);
        });
        b.on("order/today/matter", r -> {
            int store = gi(b.userStore(r), "id"), type = r.i("type");
            if (type < 1 || type > 3) throw new Fail("参数错误: type");
            LocalDate today = LocalDate.now();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : b.table("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (gi(o, "store_id") != store) continue;
                boolean in = type == 1 ? date(gl(o, "arrive_time")).equals(today) && gi(o, "status") != 4
                        : type == 2 ? date(gl(o, "leave_time")).equals(today) && gi(o, "status") != 0
                        : !gs(o, "remark").isEmpty() && holds(o);
                if (in) found.add(o);
            }
            found.sort((x, y) -> Long.compare(gl(x, type == 2 ? "leave_time" : "arrive_time"), gl(y, type == 2 ? "leave_time" : "arrive_time")));
            JsonArray list = new JsonArray();
            for (JsonObject o : found) list.add(b.orderRow(o));
            return page(list, r);
        });

        b.on("auth/group/list", r -> {
            int store = gi(b.userStore(r), "id");
            JsonArray list = new JsonArray();
            for (JsonElement e : b.table("groups")) {
                JsonObject g = e.getAsJsonObject();
                if (gi(g, "store_id") == store) list.add(obj("group_id", gi(g, "id"), "name", gs(g, "name"), "user_num", g.getAsJsonArray("user_ids").size()));
            }
            return obj("list", list);
        });
        b.on("auth/group/detail", r -> {
            JsonObject g = group(b, r);
            List<String> checked = Arrays.asList(gs(g, "check_rule_ids").split(","));
            JsonArray rules = new JsonArray();
            for (JsonElement e : b.table("rules")) {
                JsonObject rule = e.getAsJsonObject();
                rules.add(obj("id", gi(rule, "id"), "name", gs(rule, "name"), "is_check", checked.contains(String.valueOf(gi(rule, "id"))) ? 1 : 0));
            }
            return obj("group_id", gi(g, "id"), "name", gs(g, "name"), "check_rule_ids", gs(g, "check_rule_ids"), "rules", rules);
        });
        b.on("auth/group/create", r -> {
            String name = r.need("name", "请输入分组名称");
            int store = gi(b.userStore(r), "id");
            for (JsonElement e : b.table("groups")) {
                JsonObject g = e.getAsJsonObject();
                if (gi(g, "store_id") == store && gs(g, "name").equals(name)) throw new Fail("分组名称已存在");
            }
            b.insert("groups", obj("store_id", store, "name", name, "check_rule_ids", "", "user_ids", new JsonArray()));
            b.log(r, store, "新增权限分组 " + name);
            r.msg = "添加成功";
            return null;
        });
        b.on("auth/group/edit", r -> {
            JsonObject g = group(b, r);
            StringBuilder ids = new StringBuilder();
            for (String id : r.str("check_rule_ids").split("[,\\s\\[\\]]+")) {
                if (id.isEmpty()) continue;
                if (!id.matches("\\d+") || b.row("rules", Integer.parseInt(id)) == null) throw new Fail("权限不存在");
                ids.append(ids.length() == 0 ? "" : ",").append(id);
            }
            g.addProperty("check_rule_ids", ids.toString());
            b.log(r, gi(g, "store_id"), "修改权限分组 " + gs(g, "name"));
            r.msg = "保存成功";
            return null;
        });
        b.on("auth/group/delete", r -> {
            JsonObject g = group(b, r);
            b.remove("groups", g);
            b.log(r, gi(g, "store_id"), "删除权限分组 " + gs(g, "name"));
            r.msg = "删除成功";
            return null;
        });
        b.on("auth/group/user", r -> {
            JsonObject g = group(b, r);
            JsonArray list = new JsonArray();
            for (JsonElement id : g.getAsJsonArray("user_ids")) {
                JsonObject u = b.row("users", id.getAsInt());
                if (u != null) list.add(obj("user_id", gi(u, "id"), "user_name", gs(u, "user_name"), "login_phone", gs(u, "login_phone")));
            }
            return obj("list", list);
        });
        b.on("auth/user", r -> {
            JsonObject g = group(b, r);
            JsonArray list = new JsonArray();
            for (JsonObject u : staff(b, gi(g, "store_id"))) {
                list.add(obj("user_id", gi(u, "id"), "user_name", gs(u, "user_name"), "login_phone", gs(u, "login_phone"),
                        "is_check", hasId(g.getAsJsonArray("user_ids"), gi(u, "id")) ? 1 : 0));
            }
            return obj("list", list);
        });
        b.on("auth/user/create", r -> {
            JsonObject g = group(b, r);
            JsonArray ids = new JsonArray();
            List<JsonObject> staff = staff(b, gi(g, "store_id"));
            for (JsonElement id : r.arr("user_ids")) {
                JsonObject u = b.row("users", id.getAsInt());
                if (u == null || !staff.contains(u)) throw new Fail("员工不存在");
                if (!hasId(ids, gi(u, "id"))) ids.add(gi(u, "id"));
            }
            g.add("user_ids", ids);
            b.log(r, gi(g, "store_id"), "设置权限分组成员 " + gs(g, "name"));
            r.msg = "保存成功";
            return null;
        });
        b.on("auth/user/delete", r -> {
            JsonObject g = group(b, r);
            JsonArray ids = g.getAsJsonArray("user_ids");
            for (int i = 0; i < ids.size(); i++) {
                if (ids.get(i).getAsInt() == r.i("user_id")) {
                    ids.remove(i);
                    r.msg = "移除成功";
                    return null;
                }
            }
            throw new Fail("该员工不在此分组");
        });

        b.on("pay/item/list", r -> obj("list", b.table("pay_items")));
        b.on("pay/list", r -> {
            int store = gi(b.userStore(r), "id");
            JsonArray list = new JsonArray();
            for (JsonElement e : b.table("pays")) {
                JsonObject p = e.getAsJsonObject();
                if (gi(p, "store_id") != store) continue;
                JsonObject item = b.row("pay_items", gi(p, "item_id")), u = b.row("users", gi(p, "user_id"));
                list.add(obj("id", gi(p, "id"), "item_id", gi(p, "item_id"), "item_name", item == null ? "" : gs(item, "name"),
                        "price", gi(p, "price"), "remark", gs(p, "remark"), "pay_time", gl(p, "pay_time"),
                        "user_name", u == null ? "" : gs(u, "user_name"), "create_time", show(gl(p, "create_time"))));
            }
            return page(reverse(list), r);
        });
        b.on("pay/create", r -> {
            int store = gi(b.userStore(r), "id");
            if (r.i("price") <= 0) throw new Fail("请输入金额");
            JsonObject item = b.need("pay_items", r.i("item_id"), "请选择支出项目");
            long payTime = r.l("pay_time") > 0 ? AccountRoutes.seconds(r.l("pay_time")) : now();
            b.insert("pays", obj("store_id", store, "item_id", gi(item, "id"), "price", r.i("price"), "remark", r.str("remark"),
                    "pay_time", payTime, "create_time", now(), "user_id", gi(r.user, "id")));
            b.log(r, store, "记一笔支出 " + gs(item, "name") + " " + r.i("price") / 100f + "元");
            r.msg = "记录成功";
            return null;
        });
        b.on("pay/delete", r -> {
            JsonObject p = b.row("pays", r.i("order_id"));
            if (p == null || !hasId(r.user.getAsJsonArray("store_ids"), gi(p, "store_id"))) throw new Fail("记录不存在");
            b.remove("pays", p);
            b.log(r, gi(p, "store_id"), "删除支出记录 " + gi(p, "price") / 100f + "元");
            r.msg = "删除成功";
            return null;
        });
    }

    static List<JsonObject> rooms(Backend b, int store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.table("rooms")) if (gi(e.getAsJsonObject(), "store_id") == store) out.add(e.getAsJsonObject());
        return out;
    }

    /** The order's stay covers the night of day d (hourly orders count on their arrival day). */
    static boolean covers(JsonObject o, LocalDate d) {
        LocalDate a = date(gl(o, "arrive_time")), l = date(gl(o, "leave_time"));
        return !d.isBefore(a) && (d.isBefore(l) || d.equals(a));
    }

    static String percent(int part, int whole) {
        return whole <= 0 ? "0%" : String.format("%.1f%%", part * 100f / whole);
    }

    private static boolean region(Backend b, int province, int city, int area) {
        for (JsonElement p : b.table("regions")) {
            if (gi(p.getAsJsonObject(), "id") != province) continue;
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("city")) {
                if (gi(c.getAsJsonObject(), "id") != city) continue;
                for (JsonElement a : c.getAsJsonObject().getAsJsonArray("area")) if (gi(a.getAsJsonObject(), "id") == area) return true;
            }
        }
        return false;
    }

    private static JsonObject group(Backend b, Req r) {
        JsonObject g = b.row("groups", r.i("group_id"));
        if (g == null || gi(g, "store_id") != gi(b.userStore(r), "id")) throw new Fail("分组不存在");
        return g;
    }

    /** Managers and staff (roles 1 and 4) of a store. */
    private static List<JsonObject> staff(Backend b, int store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.table("users")) {
            JsonObject u = e.getAsJsonObject();
            int role = gi(u, "role_id");
            if ((role == 1 || role == 4) && hasId(u.getAsJsonArray("store_ids"), store)) out.add(u);
        }
        return out;
    }
}
