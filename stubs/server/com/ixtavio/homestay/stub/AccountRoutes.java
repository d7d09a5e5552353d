// Replacement backend (stands in for the app's own server, which cannot be had here); see README.md.
package com.ixtavio.homestay.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import javax.imageio.ImageIO;

import static com.ixtavio.homestay.stub.Backend.*;

/** Login, first password, own account, discounts and the operator log. */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(Backend b) {
        b.open("smscode", r -> {
            byPhone(b, phone(r), "该手机号未注册");
            b.sendSms(phone(r));
            r.msg = "验证码已发送";
            return null;
        });
        b.open("login/code", r -> {
            JsonObject u = byPhone(b, phone(r), "该手机号未注册");
            b.checkSms(phone(r), r.str("code"));
            r.msg = "登录成功";
            return loginData(b, u, b.login(u));
        });
        b.open("login", r -> {
            String pwd = r.need("pwd", "请输入密码");
            JsonObject u = byPhone(b, phone(r), "账号或密码错误");
            if (gs(u, "pwd").isEmpty() || !gs(u, "pwd").equals(pwd)) throw new Fail("账号或密码错误");
            r.msg = "登录成功";
            return loginData(b, u, b.login(u));
        });
        b.on("img/code", r -> {
            String code = captchaText(b.random);
            b.setImgCode(r.token, code);
            return obj("captcha", b.putFile("captcha-" + Long.toHexString(b.random.nextLong() & Long.MAX_VALUE) + ".png", png(code, b.random)));
        });
        b.on("first/sms", r -> {
            String img = r.need("img_code", "请输入图形验证码");
            if (!img.equalsIgnoreCase(String.valueOf(b.imgCode(r.token)))) throw new Fail("图形验证码错误");
            ownPhone(r);
            b.sendSms(phone(r));
            r.msg = "验证码已发送";
            return null;
        });
        b.on("first/set", r -> {
            ownPhone(r);
            String pwd = r.need("pwd", "请输入密码");
            if (pwd.length() < 6) throw new Fail("密码不能少于6位");
            b.checkSms(phone(r), r.str("code"));
            r.user.addProperty("pwd", pwd);
            r.user.addProperty("is_first", 1);
            r.msg = "密码设置成功";
            return null;
        });
        b.on("user/info", r -> {
            JsonObject u = r.user, s = b.store(gi(u, "store_id"));
            return obj("id", gi(u, "id"), "user_id", gi(u, "id"), "user_name", gs(u, "user_name"), "login_phone", gs(u, "login_phone"),
                    "avatar", gs(u, "avatar"), "role_id", gi(u, "role_id"), "is_first", gi(u, "is_first"),
                    "store_id", s == null ? 0 : gi(s, "id"), "store_name", s == null ? "" : gs(s, "store_name"));
        });
        b.on("binding/sms", r -> {
            freePhone(b, r);
            b.sendSms(phone(r));
            r.msg = "验证码已发送";
            return null;
        });
        b.on("binding/phone", r -> {
            freePhone(b, r);
            b.checkSms(phone(r), r.str("code"));
            r.user.addProperty("login_phone", phone(r));
            r.msg = "手机号修改成功";
            return null;
        });
        b.on("feedback/create", r -> {
            String content = r.need("content", "请输入反馈内容");
            b.insert("feedbacks", obj("user_id", gi(r.user, "id"), "phone", r.str("phone"), "store_id", r.storeId(), "content", content, "create_time", now()));
            r.msg = "感谢您的反馈";
            return null;
        });

        b.on("discount/list", r -> {
            int store = gi(b.userStore(r), "id");
            JsonArray list = new JsonArray();
            for (JsonElement e : b.table("discounts")) {
                if (gi(e.getAsJsonObject(), "store_id") == store) list.add(discount(b, e.getAsJsonObject()));
            }
            return page(list, r);
        });
        b.on("discount/detail", r -> discount(b, findDiscount(b, r)));
        b.on("discount/create", r -> {
            JsonObject d = obj("store_id", gi(b.userStore(r), "id"));
            fillDiscount(b, r, d);
            b.insert("discounts", d);
            b.log(r, gi(d, "store_id"), "新增优惠 " + gs(d, "name"));
            r.msg = "添加成功";
            return null;
        });
        b.on("discount/update", r -> {
            JsonObject d = findDiscount(b, r);
            fillDiscount(b, r, d);
            b.log(r, gi(d, "store_id"), "修改优惠 " + gs(d, "name"));
            r.msg = "修改成功";
            return null;
        });
        b.on("discount/delete", r -> {
            JsonObject d = findDiscount(b, r);
            b.remove("discounts", d);
            b.log(r, gi(d, "store_id"), "删除优惠 " + gs(d, "name"));
            r.msg = "删除成功";
            return null;
        });

        b.on("store/log", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject l : logs(b, r)) {
                JsonObject u = b.row("users", gi(l, "user_id"));
                list.add(obj("id", gi(l, "id"), "user_name", u == null ? "" : gs(u, "user_name"), "content", gs(l, "content"),
                        "create_time", show(gl(l, "create_time"))));
            }
            return page(list, r);
        });
        b.on("store/log/export", r -> {
            List<String[]> rows = new ArrayList<>();
            rows.add(new String[]{"时间", "操作人", "内容"});
            for (JsonObject l : logs(b, r)) {
                JsonObject u = b.row("users", gi(l, "user_id"));
                rows.add(new String[]{show(gl(l, "create_time")), u == null ? "" : gs(u, "user_name"), gs(l, "content")});
            }
            return obj("file", b.putSheet("operator-log", rows));
        });
    }

    static String phone(Req r) {
        String phone = r.str("phone");
        if (!phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        return phone;
    }

    static JsonObject userByPhone(Backend b, String phone) {
        for (JsonElement e : b.table("users")) {
            if (gs(e.getAsJsonObject(), "login_phone").equals(phone)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject byPhone(Backend b, String phone, String msg) {
        JsonObject u = userByPhone(b, phone);
        if (u == null) throw new Fail(msg);
        return u;
    }

    private static void ownPhone(Req r) {
        if (!phone(r).equals(gs(r.user, "login_phone"))) throw new Fail("手机号与当前账号不一致");
    }

    private static void freePhone(Backend b, Req r) {
        JsonObject other = userByPhone(b, phone(r));
        if (other == r.user) throw new Fail("新手机号与原手机号相同");
        if (other != null) throw new Fail("该手机号已被使用");
    }

    static JsonObject loginData(Backend b, JsonObject u, String token) {
        JsonObject s = b.store(gi(u, "store_id"));
        return obj("login_phone", gs(u, "login_phone"), "token", token, "avatar", gs(u, "avatar"), "user_name", gs(u, "user_name"),
                "role_id", gi(u, "role_id"), "store_name", s == null ? "" : gs(s, "store_name"), "store_id", s == null ? 0 : gi(s, "id"),
                "push_id", "user" + gi(u, "id"), "is_first", gi(u, "is_first"));
    }

    private static String captchaText(Random random) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    private static byte[] png(String text, Random random) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xF2F4F8));
        g.fillRect(0, 0, 120, 44);
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 5; i++) {
            g.setColor(new Color(random.nextInt(0xFFFFFF)).brighter());
            g.drawLine(random.nextInt(120), random.nextInt(44), random.nextInt(120), random.nextInt(44));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int i = 0; i < text.length(); i++) {
            g.setColor(new Color(random.nextInt(140), random.nextInt(140), random.nextInt(140)));
            g.drawString(String.valueOf(text.charAt(i)), 10 + i * 27, 32 + random.nextInt(6) - 3);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new Fail("验证码生成失败");
        }
        return out.toByteArray();
    }

    private static JsonObject findDiscount(Backend b, Req r) {
        JsonObject d = b.row("discounts", r.i("discount_id"));
        if (d == null || gi(d, "store_id") != gi(b.userStore(r), "id")) throw new Fail("优惠不存在");
        return d;
    }

    private static void fillDiscount(Backend b, Req r, JsonObject d) {
        String name = r.need("name", "请输入优惠名称");
        if (r.d("discount") <= 0) throw new Fail("请输入折扣");
        if (r.l("end_date") < r.l("start_date")) throw new Fail("结束时间不能早于开始时间");
        JsonArray channels = r.arr("channel_id");
        for (JsonElement c : channels) {
            JsonObject ch = b.row("channels", c.getAsInt());
            if (ch == null || gi(ch, "store_id") != gi(d, "store_id")) throw new Fail("渠道不存在");
        }
        d.addProperty("name", name);
        d.addProperty("day", r.i("day"));
        d.addProperty("discount", r.d("discount"));
        d.addProperty("start_date", r.l("start_date"));
        d.addProperty("end_date", r.l("end_date"));
        d.add("channel_id", channels);
    }

    private static JsonObject discount(Backend b, JsonObject d) {
        StringBuilder names = new StringBuilder();
        for (JsonElement c : d.getAsJsonArray("channel_id")) {
            JsonObject ch = b.row("channels", c.getAsInt());
            if (ch != null) names.append(names.length() == 0 ? "" : ",").append(gs(ch, "channel_name"));
        }
        return obj("discount_id", gi(d, "id"), "name", gs(d, "name"), "day", gi(d, "day"), "discount", d.get("discount"),
                "start_date", gl(d, "start_date"), "end_date", gl(d, "end_date"), "channel_id", d.get("channel_id"), "channel_name", names.toString());
    }

    /** The store's log entries in [start_time, end_time] (seconds, or milliseconds), newest first. */
    private static List<JsonObject> logs(Backend b, Req r) {
        int store = gi(b.userStore(r), "id");
        long from = seconds(r.l("start_time")), to = seconds(r.l("end_time"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.table("logs")) {
            JsonObject l = e.getAsJsonObject();
            long t = gl(l, "create_time");
            if (gi(l, "store_id") == store && (from <= 0 || t >= from) && (to <= 0 || t <= to)) out.add(0, l);
        }
        return out;
    }

    static long seconds(long t) {
        return t > 100000000000L ? t / 1000 : t;
    }
}
