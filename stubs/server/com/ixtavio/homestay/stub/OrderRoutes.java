// Replacement backend (stands in for the app's own server, which cannot be had here); see README.md.
package com.ixtavio.homestay.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.ixtavio.homestay.stub.Backend.*;

/** Room-status grid and today cards, repairs, channels, orders, bills, check-in and check-out. */
final class OrderRoutes {

    static final String REPAIR_COLOR = "#FF453A";
    static final String[] WAYS = {"现金", "微信", "支付宝", "会员余额"};

    private OrderRoutes() {
    }

    static void register(Backend b) {
        b.on("room/state", r -> {
            int store = gi(b.userStore(r), "id");
            LocalDate today = LocalDate.now();
            LocalDate from = day(r.str("start_date"), today.minusDays(3)), to = day(r.str("end_date"), today.plusDays(27));
            if (to.isBefore(from)) throw new Fail("结束日期不能早于开始日期");
            if (to.toEpochDay() - from.toEpochDay() > 366) throw new Fail("日期范围不能超过一年");
            int sort = r.i("sort");
            JsonObject sorts = sorts(b);
            String uid = String.valueOf(gi(r.user, "id"));
            if (sort > 0 && sort <= 3) sorts.addProperty(uid, sort);
            List<JsonObject> rooms = sortedRooms(b, store, sorts.has(uid) ? sorts.get(uid).getAsInt() : 1);
            rooms.removeIf(x -> !owns(r, gi(x, "id")));
            JsonArray head = new JsonArray(), days = new JsonArray();
            for (JsonObject room : rooms) {
                JsonObject t = b.row("room_types", gi(room, "r_type_id"));
                head.add(obj("r_id", gi(room, "id"), "r_name", gs(room, "r_name"), "r_type_id", gi(room, "r_type_id"),
                        "r_type_name", t == null ? "" : gs(t, "r_type_name"), "is_dirty", gb(room, "is_dirty")));
            }
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                JsonArray cells = new JsonArray();
                int remain = 0;
                for (JsonObject room : rooms) {
                    JsonObject c = cell(b, room, d);
                    if (!gb(c, "is_close") && !gb(c, "is_repair") && !gb(c, "check_in")) remain++;
                    cells.add(c);
                }
                days.add(obj("date", d.toString().replace('-', '/'), "remain_num", remain, "holiday_name", b.holiday(d), "room", cells));
            }
            return obj("room_type", head, "list", days);
        });
        b.on("sort/list", r -> {
            b.userStore(r);
            JsonObject sorts = sorts(b);
            String uid = String.valueOf(gi(r.user, "id"));
            return obj("user_sort", sorts.has(uid) ? sorts.get(uid).getAsInt() : 1, "list", arr(obj("name", "按房型", "sort", 1),
                    obj("name", "按房号", "sort", 2), obj("name", "按楼层", "sort", 3)));
        });
        b.on("today/state/index", r -> {
            int store = gi(b.userStore(r), "id");
            Set<Integer> storeys = ints(r.arr("storey")), types = ints(r.arr("r_type_ids")), states = ints(r.arr("status"));
            boolean hideClosed = "0".equals(r.str("is_close"));
            LocalDate today = LocalDate.now();
            JsonArray list = new JsonArray();
            for (JsonObject room : sortedRooms(b, store, 3)) {
                if (hideClosed && gb(room, "is_close") || !storeys.isEmpty() && !storeys.contains(gi(room, "storey"))
                        || !types.isEmpty() && !types.contains(gi(room, "r_type_id"))) continue;
                JsonObject o = current(b, gi(room, "id"), today), t = b.row("room_types", gi(room, "r_type_id"));
                JsonObject rep = repair(b, gi(room, "id"), today), ch = o == null ? null : b.row("channels", gi(o, "channel_id"));
                int status = o == null ? -1 : gi(o, "status");
                if (!states.isEmpty() && !states.contains(status)) continue;
                list.add(obj("r_id", gi(room, "id"), "r_name", gs(room, "r_name"), "r_type_id", gi(room, "r_type_id"),
                        "r_type_name", t == null ? "" : gs(t, "r_type_name"), "storey", gi(room, "storey"), "status", status,
                        "status_name", o == null ? "空闲" : gs(b.status(status), "status_name"),
                        "status_color", o == null ? "" : gs(b.status(status), "status_color"),
                        "order_id", o == null ? 0 : gi(o, "id"), "user_name", o == null ? "" : gs(o, "user_name"),
                        "channel_name", ch == null ? "" : gs(ch, "channel_name"), "is_close", gb(room, "is_close"),
                        "is_repair", rep != null, "repair_id", rep == null ? 0 : gi(rep, "id"), "repair_remark", rep == null ? "" : gs(rep, "remark"),
                        "is_dirty", gb(room, "is_dirty"), "clean_id", CleanRoutes.openClean(b, gi(room, "id")),
                        "is_overtime", o != null && gi(o, "status") != 0 && now() > gl(o, "leave_time") ? 1 : 0,
                        "room_price", t == null ? "" : String.valueOf(b.nightPrice(t, today))));
            }
            return obj("list", list);
        });
        b.on("today/state/choose", r -> {
            int store = gi(b.userStore(r), "id");
            JsonArray types = new JsonArray(), states = new JsonArray(), storeys = new JsonArray();
            for (JsonElement e : b.table("room_types")) {
                JsonObject t = e.getAsJsonObject();
                if (gi(t, "store_id") == store) types.add(obj("id", gi(t, "id"), "r_type_name", gs(t, "r_type_name")));
            }
            states.add(obj("status", -1, "status_name", "空闲"));
            for (int s : new int[]{0, 2, 5}) states.add(obj("status", s, "status_name", gs(b.status(s), "status_name")));
            Set<Integer> seen = new HashSet<>();
            for (JsonObject room : sortedRooms(b, store, 3)) {
                if (seen.add(gi(room, "storey"))) storeys.add(obj("r_name", String.valueOf(gi(room, "storey"))));
            }
            return obj("r_type", types, "status_list", states, "storey", storeys);
        });

        b.on("repair", r -> {
            JsonObject room = room(b, r, r.i("room_id"));
            long t = r.l("repair_time");
            if (t <= 0) throw new Fail("请选择维修日期");
            LocalDate d = date(t);
            if (repair(b, gi(room, "id"), d) != null) throw new Fail("该房间当天已在维修中");
            b.insert("repairs", obj("store_id", gi(room, "store_id"), "r_id", gi(room, "id"), "repair_time", start(d), "remark", r.str("remark")));
            b.log(r, gi(room, "store_id"), "房间 " + gs(room, "r_name") + " " + d + " 报修");
            r.msg = "报修成功";
            return null;
        });
        b.on("repair/cancel", r -> {
            JsonObject rep = b.row("repairs", r.i("repair_id"));
            if (rep == null || !hasId(r.user.getAsJsonArray("store_ids"), gi(rep, "store_id"))) throw new Fail("维修记录不存在");
            b.remove("repairs", rep);
            JsonObject room = b.row("rooms", gi(rep, "r_id"));
            b.log(r, gi(rep, "store_id"), "房间 " + (room == null ? "" : gs(room, "r_name")) + " 取消维修");
            r.msg = "已取消维修";
            return null;
        });

        b.on("channel/list", r -> {
            int store = gi(b.userStore(r), "id");
            JsonArray list = new JsonArray();
            for (JsonElement e : b.table("channels")) {
                JsonObject c = e.getAsJsonObject();
                if (gi(c, "store_id") == store) list.add(obj("id", gi(c, "id"), "channel_name", gs(c, "channel_name"), "channel_color", gs(c, "channel_color")));
            }
            return obj("list", list);
        });
        b.on("channel/color/list", r -> b.table("colors"));
        b.on("channel/create", r -> {
            JsonObject c = obj("store_id", gi(b.userStore(r), "id"));
            fillChannel(b, r, c);
            b.insert("channels", c);
            b.log(r, gi(c, "store_id"), "新增渠道 " + gs(c, "channel_name"));
            r.msg = "添加成功";
            return null;
        });
        b.on("channel/edit", r -> {
            JsonObject c = channel(b, r);
            fillChannel(b, r, c);
            b.log(r, gi(c, "store_id"), "修改渠道 " + gs(c, "channel_name"));
            r.msg = "修改成功";
            return null;
        });
        b.on("channel/delete", r -> {
            JsonObject c = channel(b, r);
            for (JsonElement e : b.table("orders")) {
                if (gi(e.getAsJsonObject(), "channel_id") == gi(c, "id")) throw new Fail("该渠道已有订单，不能删除");
            }
            b.remove("channels", c);
            b.log(r, gi(c, "store_id"), "删除渠道 " + gs(c, "channel_name"));
            r.msg = "删除成功";
            return null;
        });

        b.on("order/check", r -> {
            if (r.i("room_id") == 0) return null;
            JsonObject room = room(b, r, r.i("room_id"));
            checkFree(b, room, r.l("arrive_time"), r.l("leave_time"), r.i("order_id"));
            r.msg = "房间可预订";
            return null;
        });
        b.on("order/today/check/repeat", r -> {
            int store = gi(b.userStore(r), "id");
            String name = r.need("user_name", "请输入客人姓名");
            LocalDate today = LocalDate.now();
            for (JsonElement e : b.table("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (gi(o, "store_id") == store && holds(o) && name.equals(gs(o, "user_name"))
                        && (covers(o, today) || date(gl(o, "arrive_time")).equals(today))) {
                    JsonObject room = b.row("rooms", gi(o, "r_id"));
                    return obj("is_repeat", true, "msg", "今日已有客人「" + name + "」的订单（" + (room == null ? "" : gs(room, "r_name"))
                            + "），是否继续录入？");
                }
            }
            return obj("is_repeat", false, "msg", "");
        });
        b.on("order/create", r -> {
            int store = gi(b.userStore(r), "id");
            JsonObject o = obj("store_id", store, "order_no", "", "status", 0, "create_time", now(), "real_arrive_time", 0,
                    "real_leave_time", 0, "sub_order", new JsonArray());
            fillOrder(b, r, o, false);
            o = b.insert("orders", o);
            o.addProperty("order_no", fmt(now(), "yyyyMMdd") + String.format("%05d", gi(o, "id")));
            JsonObject room = b.row("rooms", gi(o, "r_id"));
            olog(b, r, o, "录入订单 " + gs(o, "order_no") + "：" + gs(o, "user_name") + " " + gs(room, "r_name") + " "
                    + show(gl(o, "arrive_time")) + " 至 " + show(gl(o, "leave_time")));
            b.message(store, "新订单", gs(o, "user_name") + " 预订 " + gs(room, "r_name") + "，" + show(gl(o, "arrive_time")) + " 入住");
            r.msg = "录入成功";
            return obj("order_id", gi(o, "id"));
        });
        b.on("order/update", r -> {
            JsonObject o = order(b, r);
            if (gi(o, "status") == 4) throw new Fail("订单已退房，不能修改");
            fillOrder(b, r, o, true);
            olog(b, r, o, "修改订单：" + gs(o, "user_name") + " " + show(gl(o, "arrive_time")) + " 至 " + show(gl(o, "leave_time")));
            r.msg = "修改成功";
            return null;
        });
        b.on("order/detail", r -> detail(b, order(b, r)));
        b.on("order/delete", r -> {
            JsonObject o = order(b, r);
            if (gi(o, "status") == 2 || gi(o, "status") == 5) throw new Fail("客人已入住，请先退房");
            b.remove("orders", o);
            for (JsonObject bill : bills(b, gi(o, "id"))) b.remove("bills", bill);
            olog(b, r, o, "删除订单 " + gs(o, "order_no"));
            r.msg = "删除成功";
            return null;
        });
        b.on("order/list", r -> {
            int store = gi(b.userStore(r), "id"), channel = r.i("channel_id");
            String kw = r.str("keyword");
            long from = r.has("start_date") ? start(day(r.str("start_date"), null)) : 0;
            long to = r.has("end_date") ? start(day(r.str("end_date"), null).plusDays(1)) - 1 : 0;
            JsonArray list = new JsonArray();
            for (int i = b.table("orders").size() - 1; i >= 0; i--) {
                JsonObject o = b.table("orders").get(i).getAsJsonObject(), row = b.orderRow(o);
                if (gi(o, "store_id") != store || !owns(r, gi(o, "r_id")) || channel != 0 && gi(o, "channel_id") != channel
                        || from > 0 && gl(o, "arrive_time") < from || to > 0 && gl(o, "arrive_time") > to) continue;
                if (!kw.isEmpty() && !(gs(row, "user_name") + "|" + gs(row, "phone") + "|" + gs(row, "order_no") + "|"
                        + gs(row, "third_order_no") + "|" + gs(row, "r_name")).contains(kw)) continue;
                list.add(row);
            }
            return page(list, r);
        });
        b.on("order/multi", r -> {
            JsonObject room = room(b, r, r.i("r_id"));
            LocalDate d = day(r.str("date"), LocalDate.now());
            JsonArray list = new JsonArray();
            for (JsonObject o : orders(b, gi(room, "id"), d)) list.add(b.orderRow(o));
            return obj("list", list);
        });
        b.on("order/transform/room", r -> {
            JsonObject o = order(b, r);
            if (gi(o, "status") == 4) throw new Fail("订单已退房，不能换房");
            JsonObject from = b.row("rooms", gi(o, "r_id")), to = room(b, r, r.i("r_id"));
            if (gi(to, "id") == gi(o, "r_id")) throw new Fail("请选择其他房间");
            if (gi(to, "store_id") != gi(o, "store_id")) throw new Fail("房间不存在");
            if (gb(to, "is_close")) throw new Fail("该房间已关闭");
            // The stay checked for a clash is the one the app sends, else the order's own.
            long arrive = r.has("arrive_time") ? r.l("arrive_time") : gl(o, "arrive_time"), leave = r.has("leave_time") ? r.l("leave_time") : gl(o, "leave_time");
            List<JsonObject> clash = new ArrayList<>();
            for (JsonElement e : b.table("orders")) {
                JsonObject x = e.getAsJsonObject();
                if (x != o && gi(x, "r_id") == gi(to, "id") && holds(x) && gl(x, "arrive_time") < leave
                        && gl(x, "leave_time") > arrive) clash.add(x);
            }
            if (!clash.isEmpty() && r.i("is_force") != 1) {
                r.msg = "所选房间已有订单";
                return obj("is_check", true);
            }
            for (JsonObject x : clash) {
                x.addProperty("r_id", gi(o, "r_id"));
                olog(b, r, x, "互换房间：" + gs(to, "r_name") + " → " + (from == null ? "" : gs(from, "r_name")));
            }
            o.addProperty("r_id", gi(to, "id"));
            olog(b, r, o, "换房：" + (from == null ? "" : gs(from, "r_name")) + " → " + gs(to, "r_name"));
            r.msg = "换房成功";
            return obj("is_check", false);
        });
        b.on("order/stay/day", r -> {
            JsonArray list = new JsonArray();
            for (int i = 1; i <= 30; i++) list.add(String.valueOf(i));
            return obj("list", list);
        });
        b.on("order/consume", r -> {
            JsonObject o = order(b, r);
            JsonArray consume = r.arr("consume");
            if (consume.size() == 0) throw new Fail("请添加消费项目");
            for (JsonElement e : consume) upsertConsume(b, o, e.getAsJsonObject());
            total(o);
            olog(b, r, o, "添加消费 " + consume.size() + " 项");
            r.msg = "添加成功";
            return null;
        });
        b.on("log/view", r -> {
            JsonObject o = order(b, r);
            JsonArray list = new JsonArray();
            for (int i = b.table("logs").size() - 1; i >= 0; i--) {
                JsonObject l = b.table("logs").get(i).getAsJsonObject();
                if (gi(l, "order_id") != gi(o, "id")) continue;
                JsonObject u = b.row("users", gi(l, "user_id"));
                list.add(obj("id", gi(l, "id"), "content", gs(l, "content"), "user_name", u == null ? "" : gs(u, "user_name"),
                        "create_time", show(gl(l, "create_time"))));
            }
            return page(list, r);
        });

        b.on("bill/type", r -> obj("item", b.table("bill_items")));
        b.on("bill/receipt", r -> {
            JsonObject o = order(b, r);
            int type = r.i("type"), way = r.i("way"), money = r.i("money");
            JsonObject item = b.row("bill_items", r.i("item"));
            if (item == null) throw new Fail("请选择项目");
            if (money <= 0) throw new Fail("请输入金额");
            if (type != 0 && type != 1) throw new Fail("参数错误: type");
            if (way < 0 || way > 3) throw new Fail("请选择收款方式");
            if (type == 1 && money > gi(detail(b, o), "bill_total")) throw new Fail("退款金额不能大于已收金额");
            if (way == 3) MemberRoutes.pay(b, gi(o, "store_id"), r.need("phone", "请输入会员手机号"), r.str("pay_pwd"), type == 0 ? money : -money);
            JsonObject bill = b.insert("bills", obj("store_id", gi(o, "store_id"), "order_id", gi(o, "id"), "serial_number", "",
                    "item", gs(item, "name"), "type", type, "type_name", type == 0 ? "收款" : "退款", "way", WAYS[way], "money", money,
                    "create_time", now(), "user_id", gi(r.user, "id")));
            bill.addProperty("serial_number", "LS" + fmt(now(), "yyyyMMdd") + String.format("%05d", gi(bill, "id")));
            olog(b, r, o, (type == 0 ? "收款 " : "退款 ") + money / 100f + " 元（" + gs(item, "name") + "，" + WAYS[way] + "）");
            r.msg = type == 0 ? "收款成功" : "退款成功";
            return null;
        });

        b.on("order/check_in_out", r -> {
            JsonObject o = order(b, r);
            int action = r.i("status"), s = gi(o, "status");
            if (action == 1) {
                if (s != 0) throw new Fail("该订单不是待入住状态");
                o.addProperty("status", gi(o, "is_hour") == 1 ? 5 : 2);
                o.addProperty("real_arrive_time", now());
                olog(b, r, o, "办理入住");
                b.message(gi(o, "store_id"), "入住", gs(o, "user_name") + " 已入住");
                r.msg = "入住成功";
            } else if (action == 2 || action == 3) {
                if (s != 2 && s != 5) throw new Fail("该订单未入住");
                o.addProperty("status", 4);
                o.addProperty("real_leave_time", now());
                JsonObject room = b.row("rooms", gi(o, "r_id"));
                if (room != null) CleanRoutes.setDirty(b, room, true);
                olog(b, r, o, action == 2 ? "办理退房" : "订单完成");
                b.message(gi(o, "store_id"), "退房", gs(o, "user_name") + " 已退房，" + (room == null ? "" : gs(room, "r_name")) + " 待清洁");
                r.msg = action == 2 ? "退房成功" : "订单已完成";
            } else {
                throw new Fail("参数错误: status");
            }
            return b.status(gi(o, "status"));
        });
        b.on("order/status/update", r -> {
            JsonObject o = order(b, r);
            JsonObject st = b.status(r.i("status"));
            if (r.str("status").isEmpty() || gs(st, "status_name").isEmpty()) throw new Fail("订单状态不存在");
            o.addProperty("status", gi(st, "status"));
            olog(b, r, o, "订单状态改为" + gs(st, "status_name"));
            return null;
        });
    }

    // ---- orders ----

    /** The order of order_id, which must belong to one of the user's stores. */
    static JsonObject order(Backend b, Req r) {
        JsonObject o = b.row("orders", r.i("order_id"));
        if (o == null || !hasId(r.user.getAsJsonArray("store_ids"), gi(o, "store_id")) || !owns(r, gi(o, "r_id"))) throw new Fail("订单不存在");
        return o;
    }

    /** An owner (role 2) sees only the rooms linked to them; other users see every room. */
    static boolean owns(Req r, int rId) {
        return gi(r.user, "role_id") != 2 || hasId(r.user.getAsJsonArray("room_ids"), rId);
    }

    /** The room of id, which must belong to one of the user's stores. */
    static JsonObject room(Backend b, Req r, int id) {
        JsonObject room = b.row("rooms", id);
        if (room == null || !hasId(r.user.getAsJsonArray("store_ids"), gi(room, "store_id"))) throw new Fail("房间不存在");
        return room;
    }

    /** Fields of order/create and order/update; room fees replace the old ones, consumption rows are upserted. */
    private static void fillOrder(Backend b, Req r, JsonObject o, boolean update) {
        String name = r.need("user_name", "请输入客人姓名");
        JsonObject room = room(b, r, r.i("room_id"));
        if (gi(room, "store_id") != gi(o, "store_id")) throw new Fail("房间不存在");
        JsonObject ch = b.row("channels", r.i("channel_id"));
        if (ch == null || gi(ch, "store_id") != gi(o, "store_id")) throw new Fail("请选择客源渠道");
        long arrive = r.l("arrive_time"), leave = r.l("leave_time");
        if (arrive <= 0 || leave <= 0) throw new Fail("请选择入住和离开时间");
        if (leave < arrive) throw new Fail("离开时间不能早于到达时间");
        boolean extend = update && arrive == gl(o, "leave_time") + 60 && gi(room, "id") == gi(o, "r_id");
        if (extend) arrive = gl(o, "arrive_time");
        checkFree(b, room, extend ? gl(o, "leave_time") : arrive, leave, gi(o, "id"));
        JsonArray prices = r.arr("room_price"), consume = r.arr("consume");
        for (JsonElement e : consume) if (gs(e.getAsJsonObject(), "content").isEmpty()) throw new Fail("请输入消费项目");
        boolean moved = !update || gl(o, "arrive_time") != arrive || gl(o, "leave_time") != leave;
        Set<Integer> unset = ints(r.arr("unset_ids"));
        JsonArray kept = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("sub_order")) {
            JsonObject s = e.getAsJsonObject();
            if (!unset.contains(gi(s, "id")) && (extend || gi(s, "type") != 0 || prices.size() == 0 && !moved)) kept.add(s);
        }
        o.add("sub_order", kept);
        if (prices.size() == 0 && moved) {
            JsonObject t = b.row("room_types", gi(room, "r_type_id"));
            LocalDate a = date(extend ? gl(o, "leave_time") : arrive), l = date(leave);
            for (LocalDate d = a; d.isBefore(l) || d.equals(a) && !extend; d = d.plusDays(1)) {
                prices.add(obj("check_time", start(d), "price", t == null ? 0 : b.nightPrice(t, d)));
            }
        }
        for (JsonElement e : prices) {
            JsonObject p = e.getAsJsonObject();
            kept.add(obj("id", subId(b, o), "type", 0, "price", cents(p, "price"), "pay_time", gl(p, "check_time"), "consume", ""));
        }
        for (JsonElement e : consume) upsertConsume(b, o, e.getAsJsonObject());
        o.addProperty("user_name", name);
        o.addProperty("phone", r.str("phone"));
        o.addProperty("channel_id", gi(ch, "id"));
        o.addProperty("r_id", gi(room, "id"));
        o.addProperty("arrive_time", arrive);
        o.addProperty("leave_time", leave);
        o.addProperty("remark", r.str("remark"));
        o.addProperty("third_order_no", r.str("third_order_sn"));
        o.addProperty("is_hour", r.i("is_hour") == 1 ? 1 : 0);
        total(o);
    }

    /** Adds a consumption row (id 0 or unknown) or updates the row with its id. */
    private static void upsertConsume(Backend b, JsonObject o, JsonObject c) {
        String content = gs(c, "content");
        if (content.isEmpty()) throw new Fail("请输入消费项目");
        long price = cents(c, "price"), time = gl(c, "consume_time");
        JsonObject row = null;
        for (JsonElement e : o.getAsJsonArray("sub_order")) {
            JsonObject s = e.getAsJsonObject();
            if (gi(c, "id") != 0 && gi(s, "id") == gi(c, "id") && gi(s, "type") == 1) row = s;
        }
        if (row == null) {
            row = obj("id", subId(b, o), "type", 1);
            o.getAsJsonArray("sub_order").add(row);
        }
        row.addProperty("price", price);
        row.addProperty("pay_time", time > 0 ? time : now());
        row.addProperty("consume", content);
    }

    private static void total(JsonObject o) {
        long sum = 0;
        for (JsonElement e : o.getAsJsonArray("sub_order")) sum += gl(e.getAsJsonObject(), "price");
        o.addProperty("total_price", sum);
    }

    /** A sub-order id unused by every order and by o (which may not be stored yet). */
    private static int subId(Backend b, JsonObject o) {
        int max = 0;
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement e : b.table("orders")) all.add(e);
        all.add(o);
        for (JsonElement e : all) {
            JsonArray subs = e.getAsJsonObject().getAsJsonArray("sub_order");
            if (subs != null) for (JsonElement s : subs) max = Math.max(max, gi(s.getAsJsonObject(), "id"));
        }
        return max + 1;
    }

    /** A money value that may come as a float (12800.0): rounded cents. */
    private static long cents(JsonObject o, String k) {
        String s = gs(o, k);
        try {
            return s.isEmpty() ? 0 : Math.round(Double.parseDouble(s));
        } catch (NumberFormatException e) {
            throw new Fail("金额格式不正确");
        }
    }

    /** Fails unless the room is open, not under repair and held by no other order in [from, to). */
    private static void checkFree(Backend b, JsonObject room, long from, long to, int exceptOrder) {
        if (gb(room, "is_close")) throw new Fail("该房间已关闭");
        if (to < from) throw new Fail("离开时间不能早于到达时间");
        JsonObject busy = b.busy(gi(room, "id"), from, Math.max(to, from + 1), exceptOrder);
        if (busy != null) {
            throw new Fail("房间 " + gs(room, "r_name") + " 在 " + show(gl(busy, "arrive_time")) + " 至 " + show(gl(busy, "leave_time"))
                    + " 已有订单（" + gs(busy, "user_name") + "）");
        }
        LocalDate a = date(from), l = date(to);
        for (LocalDate d = a; d.isBefore(l) || d.equals(a); d = d.plusDays(1)) {
            if (repair(b, gi(room, "id"), d) != null) throw new Fail("房间 " + gs(room, "r_name") + " 在 " + d + " 维修中");
        }
    }

    static JsonObject detail(Backend b, JsonObject o) {
        JsonObject d = b.orderRow(o);
        for (String k : new String[]{"create_time", "arrive_time", "leave_time", "real_arrive_time", "real_leave_time"}) d.addProperty(k, gl(o, k));
        d.add("room", obj("r_name", gs(d, "r_name"), "r_type_name", gs(d, "r_type_name")));
        d.addProperty("is_hour", gi(o, "is_hour"));
        JsonArray subs = new JsonArray(), bills = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("sub_order")) subs.add(e.getAsJsonObject().deepCopy());
        d.add("sub_order", subs);
        int total = 0;
        for (JsonObject bill : bills(b, gi(o, "id"))) {
            total += gi(bill, "type") == 0 ? gi(bill, "money") : -gi(bill, "money");
            bills.add(obj("id", gi(bill, "id"), "serial_number", gs(bill, "serial_number"), "item", gs(bill, "item"), "type", gi(bill, "type"),
                    "type_name", gs(bill, "type_name"), "way", gs(bill, "way"), "money", gi(bill, "money"), "create_time", show(gl(bill, "create_time"))));
        }
        d.add("bill", bills);
        d.addProperty("bill_total", total);
        return d;
    }

    static List<JsonObject> bills(Backend b, int orderId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.table("bills")) if (gi(e.getAsJsonObject(), "order_id") == orderId) out.add(e.getAsJsonObject());
        return out;
    }

    /** An operator-log entry tied to an order (read by log/view and store/log). */
    private static void olog(Backend b, Req r, JsonObject o, String text) {
        b.insert("logs", obj("store_id", gi(o, "store_id"), "user_id", gi(r.user, "id"), "order_id", gi(o, "id"), "content", text, "create_time", now()));
    }

    // ---- grid and today cards ----

    /** The stay covers day d: its nights (to the real departure once checked out), or the arrival day of a same-day stay. */
    static boolean covers(JsonObject o, LocalDate d) {
        long leave = gl(o, "leave_time"), real = gl(o, "real_leave_time");
        if (gi(o, "status") == 4 && real > 0) leave = Math.min(leave, real);
        LocalDate a = date(gl(o, "arrive_time")), l = date(leave);
        return !d.isBefore(a) && (d.isBefore(l) || d.equals(a));
    }

    /** Orders of a room covering day d (booked, in house, checked out). */
    static List<JsonObject> orders(Backend b, int rId, LocalDate d) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (gi(o, "r_id") == rId && covers(o, d)) out.add(o);
        }
        return out;
    }

    /** Today's order of a room: a guest in house (also past the departure), else a booking covering today. */
    private static JsonObject current(Backend b, int rId, LocalDate today) {
        JsonObject booked = null;
        for (JsonElement e : b.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (gi(o, "r_id") != rId) continue;
            int s = gi(o, "status");
            if ((s == 2 || s == 5) && !date(gl(o, "arrive_time")).isAfter(today)) return o;
            if (s == 0 && covers(o, today) && booked == null) booked = o;
        }
        return booked;
    }

    static JsonObject repair(Backend b, int rId, LocalDate d) {
        for (JsonElement e : b.table("repairs")) {
            JsonObject rep = e.getAsJsonObject();
            if (gi(rep, "r_id") == rId && date(gl(rep, "repair_time")).equals(d)) return rep;
        }
        return null;
    }

    private static JsonObject cell(Backend b, JsonObject room, LocalDate d) {
        JsonObject t = b.row("room_types", gi(room, "r_type_id")), rep = repair(b, gi(room, "id"), d);
        List<JsonObject> os = orders(b, gi(room, "id"), d);
        JsonObject o = os.isEmpty() ? null : os.get(0), ch = o == null ? null : b.row("channels", gi(o, "channel_id"));
        int price = t == null ? 0 : b.nightPrice(t, d), nightPrice = price;
        if (o != null) {
            for (JsonElement e : o.getAsJsonArray("sub_order")) {
                JsonObject s = e.getAsJsonObject();
                if (gi(s, "type") == 0 && date(gl(s, "pay_time")).equals(d)) nightPrice = gi(s, "price");
            }
        }
        JsonObject st = o == null ? null : b.status(gi(o, "status"));
        return obj("order_id", o == null ? 0 : gi(o, "id"), "r_id", gi(room, "id"), "r_name", gs(room, "r_name"),
                "r_type_id", gi(room, "r_type_id"), "r_type_name", t == null ? "" : gs(t, "r_type_name"),
                "price", o == null ? price : nightPrice, "room_price", price, "check_in", o != null,
                "user_name", o == null ? "" : gs(o, "user_name"), "channel_name", ch == null ? "" : gs(ch, "channel_name"),
                "channel_color", ch == null ? "" : gs(ch, "channel_color"), "pay_time", o == null ? 0 : start(d),
                "is_repair", rep != null, "repair_time", rep == null ? 0 : gl(rep, "repair_time"), "repair_id", rep == null ? 0 : gi(rep, "id"),
                "repair_remark", rep == null ? "" : gs(rep, "remark"), "status", o == null ? -1 : gi(o, "status"),
                "status_color", rep != null ? REPAIR_COLOR : st == null ? "" : gs(st, "status_color"),
                "status_name", rep != null ? "维修" : st == null ? "" : gs(st, "status_name"), "is_multi", os.size() > 1,
                "is_dirty", gb(room, "is_dirty"), "remark", o == null ? "" : gs(o, "remark"),
                "is_overtime", o != null && gi(o, "status") != 0 && gi(o, "status") != 4 && now() > gl(o, "leave_time") ? 1 : 0,
                "is_close", gb(room, "is_close"));
    }

    /** Rooms of a store by sort: 1 room type, 2 room name, 3 storey. */
    private static List<JsonObject> sortedRooms(Backend b, int store, int sort) {
        List<JsonObject> rooms = new ArrayList<>();
        for (JsonElement e : b.table("rooms")) if (gi(e.getAsJsonObject(), "store_id") == store) rooms.add(e.getAsJsonObject());
        Comparator<JsonObject> byName = Comparator.comparing(x -> gs(x, "r_name"));
        rooms.sort(sort == 2 ? byName : Comparator.<JsonObject>comparingInt(x -> gi(x, sort == 3 ? "storey" : "r_type_id")).thenComparing(byName));
        return rooms;
    }

    private static JsonObject sorts(Backend b) {
        if (!b.db.has("room_sorts")) b.db.add("room_sorts", new JsonObject());
        return b.db.getAsJsonObject("room_sorts");
    }

    // ---- channels ----

    private static JsonObject channel(Backend b, Req r) {
        JsonObject c = b.row("channels", r.i("channel_id"));
        if (c == null || gi(c, "store_id") != gi(b.userStore(r), "id")) throw new Fail("渠道不存在");
        return c;
    }

    private static void fillChannel(Backend b, Req r, JsonObject c) {
        String name = r.need("channel_name", "请输入渠道名称"), color = r.need("channel_color", "请选择渠道颜色");
        if (!color.matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})")) throw new Fail("颜色格式不正确");
        for (JsonElement e : b.table("channels")) {
            JsonObject x = e.getAsJsonObject();
            if (x != c && gi(x, "store_id") == gi(c, "store_id") && name.equals(gs(x, "channel_name"))) throw new Fail("渠道名称已存在");
        }
        c.addProperty("channel_name", name);
        c.addProperty("channel_color", color);
    }

    // ---- parameters ----

    /** A day given as "yyyy-MM-dd", "yyyy/MM/dd" or epoch seconds; def when empty. */
    static LocalDate day(String s, LocalDate def) {
        if (s.isEmpty()) return def;
        if (s.matches("\\d{9,}")) return date(Long.parseLong(s) > 100000000000L ? Long.parseLong(s) / 1000 : Long.parseLong(s));
        try {
            String[] p = s.replace('/', '-').split("-");
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2].trim().split(" ")[0]));
        } catch (RuntimeException e) {
            throw new Fail("日期格式不正确");
        }
    }

    static Set<Integer> ints(JsonArray a) {
        Set<Integer> out = new HashSet<>();
        for (JsonElement e : a) out.add((int) e.getAsDouble());
        return out;
    }

    private static JsonArray arr(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }
}
