// Replacement backend (stands in for the app's own server, which cannot be had here); see README.md.
package com.ixtavio.homestay.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.ixtavio.homestay.stub.Backend.*;

/** Store and owner statistics, the cash flow and the order export. */
final class StatisticsRoutes {

    private StatisticsRoutes() {
    }

    static void register(Backend b) {
        b.on("statistics", r -> {
            int store = gi(b.userStore(r), "id");
            Set<Integer> rooms = rooms(b, r, store);
            LocalDate from = from(r), to = to(r);
            long t0 = start(from), t1 = start(to.plusDays(1));
            boolean whole = rooms.size() == StoreRoutes.rooms(b, store).size() && gi(r.user, "role_id") != 2;
            int days = (int) (to.toEpochDay() - from.toEpochDay() + 1);
            long[] income = new long[days];
            int[] nights = new int[days];
            int people = 0;
            List<JsonObject> orders = orders(b, rooms);
            for (JsonObject o : orders) {
                for (JsonElement e : o.has("sub_order") ? o.getAsJsonArray("sub_order") : new JsonArray()) {
                    long t = gl(e.getAsJsonObject(), "pay_time");
                    if (t >= t0 && t < t1) income[(int) (date(t).toEpochDay() - from.toEpochDay())] += gi(e.getAsJsonObject(), "price");
                }
                for (int i = 0; i < days; i++) if (StoreRoutes.covers(o, from.plusDays(i))) nights[i]++;
            }
            JsonArray dayIncome = new JsonArray(), rate = new JsonArray();
            long totalIncome = 0;
            for (int i = 0; i < days; i++) {
                totalIncome += income[i];
                dayIncome.add(obj("day", from.plusDays(i).toString(), "income", String.valueOf(income[i])));
                // The check-in rate goes in hundredths of a percent: both statistics screens divide it by 100.
                rate.add(obj("check_in_date", from.plusDays(i).toString(), "check_in_rate", rooms.isEmpty() ? 0f : Math.round(nights[i] * 10000f / rooms.size())));
            }
            JsonArray channels = new JsonArray();
            List<JsonObject> arrived = new ArrayList<>();
            for (JsonObject o : orders) if (gl(o, "arrive_time") >= t0 && gl(o, "arrive_time") < t1) arrived.add(o);
            for (JsonElement e : b.table("channels")) {
                JsonObject ch = e.getAsJsonObject();
                if (gi(ch, "store_id") != store) continue;
                int n = 0;
                for (JsonObject o : arrived) if (gi(o, "channel_id") == gi(ch, "id")) n++;
                people += n;
                channels.add(obj("channel_name", gs(ch, "channel_name"), "channel_color", gs(ch, "channel_color"), "channel_people", n,
                        "channel_rate", arrived.isEmpty() ? 0f : round(n * 100f / arrived.size())));
            }
            long pay = 0;
            if (whole) {
                for (JsonElement e : b.table("pays")) {
                    JsonObject p = e.getAsJsonObject();
                    if (gi(p, "store_id") == store && gl(p, "pay_time") >= t0 && gl(p, "pay_time") < t1) pay += gi(p, "price");
                }
            }
            long billIncome = 0, billPay = 0;
            for (JsonElement e : b.table("bills")) {
                JsonObject bill = e.getAsJsonObject();
                JsonObject o = b.row("orders", gi(bill, "order_id"));
                boolean mine = o == null ? whole && gi(bill, "store_id") == store : rooms.contains(gi(o, "r_id"));
                long t = gl(bill, "create_time");
                if (!mine || t < t0 || t >= t1) continue;
                if (gi(bill, "type") == 0) billIncome += gi(bill, "money");
                else billPay += gi(bill, "money");
            }
            return obj("total_income", totalIncome, "total_pay", pay, "total_balance", totalIncome - pay,
                    "bill_income", billIncome, "bill_pay", billPay, "bill_balance", billIncome - billPay,
                    "day_income", dayIncome, "check_rate", rate, "channel", obj("channel_source", people, "list", channels));
        });
        b.on("room/owner/list", r -> {
            int store = gi(b.userStore(r), "id");
            JsonArray list = new JsonArray();
            for (JsonObject room : StoreRoutes.rooms(b, store)) {
                if (gi(r.user, "role_id") != 2 || hasId(r.user.getAsJsonArray("room_ids"), gi(room, "id"))) {
                    list.add(obj("r_id", gi(room, "id"), "name", gs(room, "r_name")));
                }
            }
            return obj("list", list);
        });
        b.on("bill/list", r -> {
            int store = gi(b.userStore(r), "id");
            long t0 = r.has("start_date") ? start(from(r)) : 0, t1 = r.has("end_date") ? start(to(r).plusDays(1)) : Long.MAX_VALUE;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : b.table("bills")) {
                JsonObject bill = e.getAsJsonObject();
                long t = gl(bill, "create_time");
                if (gi(bill, "store_id") != store || t < t0 || t >= t1) continue;
                JsonObject o = b.row("orders", gi(bill, "order_id"));
                JsonObject row = o == null ? obj("r_type_name", "", "r_name", "", "user_name", "") : b.orderRow(o);
                rows.add(obj("serial_number", gs(bill, "serial_number"), "create_time", show(t), "time", t, "item", gs(bill, "item"),
                        "r_type_name", gs(row, "r_type_name"), "r_name", gs(row, "r_name"), "order_user_name", gs(row, "user_name"),
                        "type", gi(bill, "type"), "money", gi(bill, "money"), "type_name", gs(bill, "type_name"), "user_name", operator(b, bill)));
            }
            for (JsonElement e : b.table("pays")) {
                JsonObject p = e.getAsJsonObject();
                long t = gl(p, "pay_time");
                if (gi(p, "store_id") != store || t < t0 || t >= t1) continue;
                JsonObject item = b.row("pay_items", gi(p, "item_id"));
                rows.add(obj("serial_number", "ZC" + fmt(gl(p, "create_time"), "yyyyMMdd") + String.format("%04d", gi(p, "id")), "create_time", show(t),
                        "time", t, "item", item == null ? "" : gs(item, "name"), "r_type_name", "", "r_name", "", "order_user_name", "",
                        "type", 1, "money", gi(p, "price"), "type_name", "支出", "user_name", operator(b, p)));
            }
            rows.sort((x, y) -> Long.compare(gl(y, "time"), gl(x, "time")));
            JsonArray list = new JsonArray();
            for (JsonObject row : rows) {
                row.remove("time");
                list.add(row);
            }
            return page(list, r);
        });
        b.on("order/export", r -> {
            int store = gi(b.userStore(r), "id");
            long t0 = start(from(r)), t1 = start(to(r).plusDays(1));
            List<String[]> rows = new ArrayList<>();
            rows.add(new String[]{"订单号", "第三方订单号", "客人", "电话", "渠道", "房型", "房间", "到店时间", "离店时间", "状态", "订单金额(元)", "备注"});
            for (JsonElement e : b.table("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (gi(o, "store_id") != store || gl(o, "arrive_time") < t0 || gl(o, "arrive_time") >= t1) continue;
                JsonObject row = b.orderRow(o);
                rows.add(new String[]{gs(row, "order_no"), gs(row, "third_order_no"), gs(row, "user_name"), gs(row, "phone"), gs(row, "channel_name"),
                        gs(row, "r_type_name"), gs(row, "r_name"), gs(row, "arrive_time"), gs(row, "leave_time"), gs(row, "status_name"),
                        String.format("%.2f", gi(row, "total_price") / 100.0), gs(row, "remark")});
            }
            r.msg = "导出成功";
            return obj("file", b.putSheet("orders", rows));
        });
    }

    /** The rooms counted: an owner's own rooms, else the store's; r_id narrows to one of them. */
    private static Set<Integer> rooms(Backend b, Req r, int store) {
        Set<Integer> ids = new HashSet<>();
        for (JsonObject room : StoreRoutes.rooms(b, store)) {
            if (gi(r.user, "role_id") != 2 || hasId(r.user.getAsJsonArray("room_ids"), gi(room, "id"))) ids.add(gi(room, "id"));
        }
        int one = r.i("r_id");
        if (one != 0) {
            if (!ids.contains(one)) throw new Fail("房间不存在");
            ids.clear();
            ids.add(one);
        }
        return ids;
    }

    private static List<JsonObject> orders(Backend b, Set<Integer> rooms) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            int s = gi(o, "status");
            if (rooms.contains(gi(o, "r_id")) && (s == 0 || s == 2 || s == 4 || s == 5)) out.add(o);
        }
        return out;
    }

    /** start_date (epoch seconds) as a day; by default six days before end_date. */
    private static LocalDate from(Req r) {
        LocalDate from = r.has("start_date") ? date(AccountRoutes.seconds(r.l("start_date"))) : to(r).minusDays(6);
        if (from.isAfter(to(r))) throw new Fail("开始日期不能晚于结束日期");
        if (to(r).toEpochDay() - from.toEpochDay() > 366) throw new Fail("查询时间不能超过一年");
        return from;
    }

    private static LocalDate to(Req r) {
        return r.has("end_date") ? date(AccountRoutes.seconds(r.l("end_date"))) : LocalDate.now();
    }

    private static float round(float f) {
        return Math.round(f * 10) / 10f;
    }

    private static String operator(Backend b, JsonObject row) {
        JsonObject u = b.row("users", gi(row, "user_id"));
        return u == null ? "" : gs(u, "user_name");
    }
}
