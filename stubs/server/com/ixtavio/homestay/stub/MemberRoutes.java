// Replacement backend (stands in for the app's own server, which cannot be had here); see README.md.
package com.ixtavio.homestay.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.ixtavio.homestay.stub.Backend.*;

/** Members, levels, balance, recharges and recharge promotions. */
final class MemberRoutes {

    static final String DEFAULT_PAY_PWD = "123456";
    static final String[] PAY_TYPES = {"现金", "微信", "支付宝"};

    private MemberRoutes() {
    }

    static void register(Backend b) {
        b.on("member/list", r -> {
            int store = gi(b.userStore(r), "id");
            JsonArray list = new JsonArray();
            for (int i = b.table("members").size() - 1; i >= 0; i--) {
                JsonObject m = b.table("members").get(i).getAsJsonObject();
                if (gi(m, "store_id") != store) continue;
                JsonObject lv = b.row("member_levels", gi(m, "level_id"));
                list.add(obj("member_id", gi(m, "id"), "member_name", gs(m, "member_name"), "member_phone", gs(m, "member_phone"),
                        "level_id", gi(m, "level_id"), "member_level", lv == null ? "" : gs(lv, "level_name"), "member_point", gi(m, "member_point"),
                        "balance", gi(m, "balance"), "member_discount", lv == null ? 0 : gi(lv, "member_discount"), "consume_num", gi(m, "consume_num"),
                        "consume_time", gl(m, "consume_time"), "icon_url", !gs(m, "icon_url").isEmpty() || lv == null ? gs(m, "icon_url") : gs(lv, "icon_url")));
            }
            return page(list, r);
        });
        b.on("member/order", r -> {
            JsonObject m = member(b, r);
            JsonArray list = new JsonArray();
            for (int i = b.table("orders").size() - 1; i >= 0; i--) {
                JsonObject o = b.table("orders").get(i).getAsJsonObject();
                if (gi(o, "store_id") == gi(m, "store_id") && gs(o, "phone").equals(gs(m, "member_phone"))) list.add(b.orderRow(o));
            }
            return page(list, r);
        });
        b.on("member/create/level", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject lv : levels(b, gi(b.userStore(r), "id"))) list.add(obj("level_id", gi(lv, "id"), "level_name", gs(lv, "level_name")));
            return obj("list", list);
        });
        b.on("member/edit/member_level", r -> {
            JsonObject m = member(b, r), lv = level(b, r, r.i("level"));
            m.addProperty("level_id", gi(lv, "id"));
            b.log(r, gi(m, "store_id"), "会员 " + gs(m, "member_name") + " 等级改为 " + gs(lv, "level_name"));
            r.msg = "修改成功";
            return null;
        });
        b.on("member/edit/member_name", r -> {
            JsonObject m = member(b, r);
            m.addProperty("member_name", r.need("member_name", "请输入会员姓名"));
            b.log(r, gi(m, "store_id"), "修改会员姓名 " + gs(m, "member_name"));
            r.msg = "修改成功";
            return null;
        });
        b.on("member/edit/member_phone", r -> {
            JsonObject m = member(b, r);
            m.addProperty("member_phone", freePhone(b, gi(m, "store_id"), r, m));
            b.log(r, gi(m, "store_id"), "修改会员 " + gs(m, "member_name") + " 手机号");
            r.msg = "修改成功";
            return null;
        });
        b.on("member/create", r -> {
            int store = gi(b.userStore(r), "id");
            String name = r.need("member_name", "请输入会员姓名"), phone = freePhone(b, store, r, null);
            List<JsonObject> lvs = levels(b, store);
            JsonObject lv = r.has("level") ? level(b, r, r.i("level")) : lvs.isEmpty() ? null : lvs.get(0);
            b.insert("members", obj("store_id", store, "member_name", name, "member_phone", phone, "level_id", lv == null ? 0 : gi(lv, "id"),
                    "member_point", 0, "balance", 0, "recharge_total", 0, "pay_pwd", DEFAULT_PAY_PWD, "consume_num", 0, "consume_time", 0,
                    "icon_url", "", "create_time", now()));
            b.log(r, store, "新增会员 " + name);
            r.msg = "开卡成功";
            return null;
        });
        b.on("member/check", r -> {
            JsonObject m = byPhone(b, gi(b.userStore(r), "id"), r.str("phone"));
            return m == null ? obj("is_exists", 0, "balance", 0)
                    : obj("is_exists", 1, "balance", gi(m, "balance"), "member_id", gi(m, "id"), "member_name", gs(m, "member_name"));
        });

        b.on("member/recharge/list", r -> {
            int store = gi(b.userStore(r), "id");
            JsonArray list = new JsonArray();
            for (int i = b.table("recharges").size() - 1; i >= 0; i--) {
                JsonObject c = b.table("recharges").get(i).getAsJsonObject();
                if (gi(c, "store_id") != store) continue;
                list.add(obj("recharge_id", gi(c, "id"), "create_time", gl(c, "create_time"), "member_name", gs(c, "member_name"),
                        "member_phone", gs(c, "member_phone"), "operator", gs(c, "operator"), "remark", gs(c, "remark"),
                        "recharge_type", gs(c, "recharge_type"), "recharge_amount", gi(c, "recharge_amount"), "give_amount", gi(c, "give_amount")));
            }
            return page(list, r);
        });
        b.on("member/recharge/sms/send", r -> {
            String phone = r.need("phone", "请输入会员手机号");
            boolean found = false;
            for (JsonElement s : r.user.getAsJsonArray("store_ids")) found |= byPhone(b, s.getAsInt(), phone) != null;
            if (!found) throw new Fail("该手机号不是会员");
            b.sendSms(phone);
            r.msg = "验证码已发送";
            return null;
        });
        b.on("member/recharge", r -> {
            int store = gi(b.userStore(r), "id"), amount = r.i("recharge_amount"), type = r.i("pay_type");
            JsonObject m = byPhone(b, store, r.need("phone", "请输入会员手机号"));
            if (m == null) throw new Fail("该手机号不是会员");
            if (amount <= 0) throw new Fail("请输入充值金额");
            if (type < 0 || type >= PAY_TYPES.length) throw new Fail("请选择支付方式");
            JsonObject act = null;
            if (r.i("recharge_setting_id") != 0) {
                act = setting(b, r, r.i("recharge_setting_id"));
                if (!active(act)) throw new Fail("该充值活动不在有效期内");
                if (amount < gi(act, "recharge_amount")) throw new Fail("充值金额未达到活动要求");
            }
            String code = r.str("code");
            b.checkSms(gs(m, "member_phone"), code.matches("\\d{1,5}") ? String.format("%06d", Integer.parseInt(code)) : code);
            int give = act == null ? 0 : gi(act, "give_amount");
            m.addProperty("balance", gi(m, "balance") + amount + give);
            m.addProperty("recharge_total", gi(m, "recharge_total") + amount);
            for (JsonObject lv : levels(b, store)) {
                JsonObject cur = b.row("member_levels", gi(m, "level_id"));
                if (gi(lv, "upgrade") <= gi(m, "recharge_total") && (cur == null || gi(lv, "upgrade") > gi(cur, "upgrade"))) m.addProperty("level_id", gi(lv, "id"));
            }
            b.insert("recharges", obj("store_id", store, "member_id", gi(m, "id"), "member_name", gs(m, "member_name"), "member_phone", gs(m, "member_phone"),
                    "operator", gs(r.user, "user_name"), "remark", r.str("remark"), "recharge_type", PAY_TYPES[type], "recharge_setting_id",
                    act == null ? 0 : gi(act, "id"), "recharge_amount", amount, "give_amount", give, "create_time", now()));
            b.log(r, store, "会员 " + gs(m, "member_name") + " 充值 " + amount / 100f + " 元，赠送 " + give / 100f + " 元");
            r.msg = "充值成功";
            return null;
        });

        b.on("member/setting/list", r -> {
            int store = gi(b.userStore(r), "id"), prev = 0;
            JsonArray list = new JsonArray();
            for (JsonObject lv : levels(b, store)) {
                int num = 0;
                for (JsonElement e : b.table("members")) if (gi(e.getAsJsonObject(), "level_id") == gi(lv, "id")) num++;
                list.add(obj("level_id", gi(lv, "id"), "level_name", gs(lv, "level_name"), "member_num", num, "upgrade", gi(lv, "upgrade"),
                        "min_upgrade", prev, "member_discount", gi(lv, "member_discount"), "icon_url", gs(lv, "icon_url"),
                        "backgroud_color", gs(lv, "backgroud_color"), "title_color", gs(lv, "title_color"), "subtitle_color", gs(lv, "subtitle_color")));
                prev = gi(lv, "upgrade");
            }
            return obj("list", list);
        });
        b.on("member/recharge/setting/list", r -> page(settings(b, r, false), r));
        b.on("member/recharge/setting/choose", r -> obj("list", settings(b, r, true)));
        b.on("member/recharge/setting/create", r -> {
            JsonObject act = obj("store_id", gi(b.userStore(r), "id"));
            fillSetting(r, act);
            b.insert("recharge_settings", act);
            b.log(r, gi(act, "store_id"), "新增充值活动 " + gs(act, "discount_name"));
            r.msg = "添加成功";
            return null;
        });
        b.on("member/recharge/setting/edit", r -> {
            if (r.has("level_id")) {
                JsonObject lv = level(b, r, r.i("level_id"));
                int upgrade = r.i("upgrade"), discount = r.i("discount"), min = 0, max = Integer.MAX_VALUE;
                List<JsonObject> lvs = levels(b, gi(lv, "store_id"));
                int at = lvs.indexOf(lv);
                if (at > 0) min = gi(lvs.get(at - 1), "upgrade") + 1;
                if (at < lvs.size() - 1) max = gi(lvs.get(at + 1), "upgrade") - 1;
                if (at > 0 && upgrade < min) throw new Fail("升级条件须高于上一等级（" + (min - 1) / 100 + "元）");
                if (upgrade > max) throw new Fail("升级条件须低于下一等级（" + (max + 1) / 100 + "元）");
                if (upgrade < 0) throw new Fail("请输入充值金额");
                if (discount < 0 || discount > 1000) throw new Fail("折扣应在0到10之间");
                lv.addProperty("upgrade", upgrade);
                lv.addProperty("member_discount", discount);
                b.log(r, gi(lv, "store_id"), "修改会员等级 " + gs(lv, "level_name"));
            } else {
                JsonObject act = setting(b, r, r.i("recharge_setting_id"));
                fillSetting(r, act);
                b.log(r, gi(act, "store_id"), "修改充值活动 " + gs(act, "discount_name"));
            }
            r.msg = "保存成功";
            return null;
        });
        b.on("member/recharge/setting/delete", r -> {
            JsonObject act = setting(b, r, r.i("recharge_setting_id"));
            b.remove("recharge_settings", act);
            b.log(r, gi(act, "store_id"), "删除充值活动 " + gs(act, "discount_name"));
            r.msg = "删除成功";
            return null;
        });
    }

    /** Pays delta cents from (or, when negative, back to) the balance of the store's member with that phone. */
    static void pay(Backend b, int store, String phone, String pwd, int delta) {
        JsonObject m = byPhone(b, store, phone);
        if (m == null) throw new Fail("会员不存在");
        if (pwd.isEmpty()) throw new Fail("请输入支付密码");
        if (!pwd.equals(gs(m, "pay_pwd").isEmpty() ? DEFAULT_PAY_PWD : gs(m, "pay_pwd"))) throw new Fail("支付密码错误");
        if (delta > gi(m, "balance")) throw new Fail("会员余额不足");
        m.addProperty("balance", gi(m, "balance") - delta);
        if (delta > 0) {
            m.addProperty("consume_num", gi(m, "consume_num") + 1);
            m.addProperty("consume_time", now());
        }
        m.addProperty("member_point", Math.max(0, gi(m, "member_point") + delta / 100));
    }

    private static JsonObject byPhone(Backend b, int store, String phone) {
        for (JsonElement e : b.table("members")) {
            JsonObject m = e.getAsJsonObject();
            if (gi(m, "store_id") == store && !phone.isEmpty() && phone.equals(gs(m, "member_phone"))) return m;
        }
        return null;
    }

    private static JsonObject member(Backend b, Req r) {
        JsonObject m = b.row("members", r.i("member_id"));
        if (m == null || gi(m, "store_id") != gi(b.userStore(r), "id")) throw new Fail("会员不存在");
        return m;
    }

    /** The phone param, valid and not yet used by another member of the store. */
    private static String freePhone(Backend b, int store, Req r, JsonObject self) {
        String phone = r.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
        JsonObject other = byPhone(b, store, phone);
        if (other != null && other != self) throw new Fail("该手机号已是会员");
        return phone;
    }

    /** The store's levels, lowest upgrade first. */
    private static List<JsonObject> levels(Backend b, int store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.table("member_levels")) if (gi(e.getAsJsonObject(), "store_id") == store) out.add(e.getAsJsonObject());
        out.sort((x, y) -> gi(x, "upgrade") != gi(y, "upgrade") ? Integer.compare(gi(x, "upgrade"), gi(y, "upgrade")) : Integer.compare(gi(x, "id"), gi(y, "id")));
        return out;
    }

    private static JsonObject level(Backend b, Req r, int id) {
        JsonObject lv = b.row("member_levels", id);
        if (lv == null || gi(lv, "store_id") != gi(b.userStore(r), "id")) throw new Fail("会员等级不存在");
        return lv;
    }

    private static JsonObject setting(Backend b, Req r, int id) {
        JsonObject act = b.row("recharge_settings", id);
        if (act == null || gi(act, "store_id") != gi(b.userStore(r), "id")) throw new Fail("充值活动不存在");
        return act;
    }

    /** Promotions run from start_time to the end of end_time's day. */
    private static boolean active(JsonObject act) {
        return gl(act, "start_time") <= now() && now() < start(date(gl(act, "end_time")).plusDays(1));
    }

    private static JsonArray settings(Backend b, Req r, boolean activeOnly) {
        int store = gi(b.userStore(r), "id");
        JsonArray list = new JsonArray();
        for (int i = b.table("recharge_settings").size() - 1; i >= 0; i--) {
            JsonObject a = b.table("recharge_settings").get(i).getAsJsonObject();
            if (gi(a, "store_id") != store || activeOnly && !active(a)) continue;
            list.add(obj("recharge_setting_id", gi(a, "id"), "discount_name", gs(a, "discount_name"), "recharge_amount", gi(a, "recharge_amount"),
                    "give_amount", gi(a, "give_amount"), "start_time", gl(a, "start_time"), "end_time", gl(a, "end_time")));
        }
        return list;
    }

    private static void fillSetting(Req r, JsonObject act) {
        String name = r.need("name", "请输入活动名称");
        int amount = r.i("recharge_amount"), give = r.i("give_amount");
        long from = r.l("start_time"), to = r.l("end_time");
        if (amount <= 0) throw new Fail("请输入充值金额");
        if (give < 0) throw new Fail("赠送金额不能为负");
        if (from <= 0 || to <= 0) throw new Fail("请选择活动时间");
        if (to < from) throw new Fail("结束时间不能早于开始时间");
        act.addProperty("discount_name", name);
        act.addProperty("recharge_amount", amount);
        act.addProperty("give_amount", give);
        act.addProperty("start_time", from);
        act.addProperty("end_time", to);
    }
}
