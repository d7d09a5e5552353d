// Replacement backend (stands in for the app's own server, which cannot be had here); see README.md.
package com.ixtavio.homestay.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement backend of the app: every path is a POST answered with {code, msg, data}; the state
 * is the seed file's JSON, kept in memory and changed by the calls.
 */
public final class Backend {

    public interface Route {
        Object call(Req r) throws Exception;
    }

    /** A business failure: answered with code 1 and this message. */
    public static final class Fail extends RuntimeException {
        public Fail(String msg) {
            super(msg);
        }
    }

    public static final class Req {
        public final JsonObject p;
        public final JsonObject user;
        public final String token;
        public String msg = "成功";

        Req(JsonObject p, JsonObject user, String token) {
            this.p = p;
            this.user = user;
            this.token = token;
        }

        public boolean has(String k) {
            return p.has(k) && !p.get(k).isJsonNull() && !str(k).isEmpty();
        }

        public String str(String k) {
            JsonElement e = p.get(k);
            if (e == null || e.isJsonNull()) return "";
            return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        public String need(String k, String msg) {
            String s = str(k);
            if (s.isEmpty()) throw new Fail(msg);
            return s;
        }

        public long l(String k) {
            String s = str(k);
            if (s.isEmpty()) return 0;
            try {
                return (long) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                throw new Fail("参数错误: " + k);
            }
        }

        public int i(String k) {
            return (int) l(k);
        }

        public double d(String k) {
            String s = str(k);
            try {
                return s.isEmpty() ? 0 : Double.parseDouble(s);
            } catch (NumberFormatException e) {
                throw new Fail("参数错误: " + k);
            }
        }

        /** A JSON array, or a form value / JSON string holding one. */
        public JsonArray arr(String k) {
            JsonElement e = p.get(k);
            if (e == null || e.isJsonNull()) return new JsonArray();
            if (e.isJsonArray()) return e.getAsJsonArray();
            String s = e.getAsString().trim();
            if (s.isEmpty()) return new JsonArray();
            try {
                JsonElement v = new JsonParser().parse(s);
                if (v.isJsonArray()) return v.getAsJsonArray();
            } catch (RuntimeException ignored) {
            }
            throw new Fail("参数错误: " + k);
        }

        /** The store the call is about: store_id if sent, else the user's current store. */
        public int storeId() {
            int id = i("store_id");
            return id != 0 || user == null ? id : gi(user, "store_id");
        }
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String LOGIN = "登录";

    public final JsonObject db;
    private final JsonObject seed;
    public final File filesDir;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Boolean> needLogin = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> imgCodes = new HashMap<>();
    final Random random = new SecureRandom();
    private HttpServer server;
    private ExecutorService executor;

    public Backend(JsonObject db, File filesDir) {
        this.db = db;
        this.seed = db.deepCopy();
        this.filesDir = filesDir;
        AccountRoutes.register(this);
        StoreRoutes.register(this);
        RoomRoutes.register(this);
        OwnerRoutes.register(this);
        StatisticsRoutes.register(this);
        CommonRoutes.register(this);
        OrderRoutes.register(this);
        CleanRoutes.register(this);
        MemberRoutes.register(this);
    }

    public static Backend start(int port) throws IOException {
        File seed = new File(System.getProperty("homestay.seed", "stubs/seed.json"));
        JsonObject db = new JsonParser().parse(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        File dir = Files.createTempDirectory("homestay-files").toFile();
        Backend b = new Backend(db, dir);
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.server.createContext("/", b::handle);
        b.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "homestay-stub");
            t.setDaemon(true);
            return t;
        });
        b.server.setExecutor(b.executor);
        b.server.start();
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        File[] files = filesDir.listFiles();
        for (File f : files == null ? new File[0] : files) f.delete();
        filesDir.delete();
    }

    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println(b.baseUrl());
    }

    /** Puts the state back to the seed (tests start each case from it). */
    public synchronized void reset() {
        for (String k : new ArrayList<>(db.keySet())) db.remove(k);
        for (Map.Entry<String, JsonElement> e : seed.deepCopy().entrySet()) db.add(e.getKey(), e.getValue());
        smsCodes.clear();
    }

    /** A route that needs a logged-in user (token form field or JSON key). */
    public void on(String path, Route r) {
        routes.put(path, r);
        needLogin.put(path, true);
    }

    /** The route on a path (tests put it back after answering it differently for a while). */
    public Route route(String path) {
        return routes.get(path);
    }

    /** A route callable without a login (the user is still resolved when a token is sent). */
    public void open(String path, Route r) {
        routes.put(path, r);
        needLogin.put(path, false);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            if ("GET".equals(ex.getRequestMethod())) {
                serveFile(ex, path);
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            String text = new String(body, StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            JsonObject p = new JsonObject();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) parseForm(q, p);
            if (type.contains("json") || text.trim().startsWith("{")) {
                if (!text.trim().isEmpty()) {
                    for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                        p.add(e.getKey(), e.getValue());
                    }
                }
            } else {
                parseForm(text, p);
            }
            reply(ex, 200, "application/json; charset=UTF-8", GSON.toJson(dispatch(path, p)).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 200, "application/json; charset=UTF-8", GSON.toJson(envelope(1, "服务器错误", new JsonObject())).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Runs one call and gives the envelope (also usable without HTTP). */
    public synchronized JsonObject dispatch(String path, JsonObject p) {
        Route route = routes.get(path);
        if (route == null) return envelope(1, "接口不存在: " + path, new JsonObject());
        String token = p.has("token") && !p.get("token").isJsonNull() ? p.get("token").getAsString() : "";
        Integer uid = tokens.get(token);
        JsonObject user = uid == null ? null : row("users", uid);
        if (user == null && needLogin.get(path)) return envelope(1, LOGIN, new JsonObject());
        Req r = new Req(p, user, token);
        try {
            Object data = route.call(r);
            JsonElement d = data == null ? new JsonObject() : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
            return envelope(0, r.msg, d);
        } catch (Fail f) {
            return envelope(1, f.getMessage(), new JsonObject());
        } catch (Exception e) {
            e.printStackTrace();
            return envelope(1, "服务器错误: " + e, new JsonObject());
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg == null ? "" : msg);
        o.add("data", data);
        return o;
    }

    private static void parseForm(String s, JsonObject p) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            p.addProperty(k, v);
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        String name = path.startsWith("files/") ? path.substring(6) : "";
        File f = new File(filesDir, name);
        if (name.isEmpty() || name.contains("/") || name.contains("..") || !f.isFile()) {
            reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : name.endsWith(".xls") ? "application/vnd.ms-excel" : "application/octet-stream";
        reply(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- files served by GET /files/NAME ----

    /** Writes a file the server then serves; returns its absolute URL. */
    public String putFile(String name, byte[] bytes) {
        try {
            Files.write(new File(filesDir, name).toPath(), bytes);
        } catch (IOException e) {
            throw new Fail("文件写入失败");
        }
        return baseUrl() + "files/" + name;
    }

    // ---- sessions and codes ----

    public String login(JsonObject user) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, gi(user, "id"));
        return token;
    }

    /** Makes a new 6-digit SMS code for the phone and prints it (the SMS gateway's stand-in). */
    public String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[SMS] " + phone + " code " + code);
        return code;
    }

    /** Checks and uses up the phone's SMS code. */
    public void checkSms(String phone, String code) {
        if (code.isEmpty()) throw new Fail("请输入验证码");
        String c = smsCodes.get(phone);
        if (c == null) throw new Fail("请先获取验证码");
        if (!c.equals(code)) throw new Fail("验证码错误");
        smsCodes.remove(phone);
    }

    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized String imgCode(String token) {
        return imgCodes.get(token);
    }

    void setImgCode(String token, String code) {
        imgCodes.put(token, code);
        System.out.println("[IMG] captcha " + code);
    }

    // ---- state helpers ----

    public JsonArray table(String key) {
        if (!db.has(key)) db.add(key, new JsonArray());
        return db.getAsJsonArray(key);
    }

    /** The row of table whose "id" is id, or null. */
    public JsonObject row(String table, int id) {
        for (JsonElement e : table(table)) {
            if (gi(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        }
        return null;
    }

    public JsonObject need(String table, int id, String msg) {
        JsonObject o = row(table, id);
        if (o == null) throw new Fail(msg);
        return o;
    }

    public void remove(String table, JsonObject o) {
        table(table).remove(o);
    }

    /** Next free id of a table (counters kept in db.seq). */
    public int nextId(String table) {
        if (!db.has("seq")) db.add("seq", new JsonObject());
        JsonObject seq = db.getAsJsonObject("seq");
        int max = seq.has(table) ? seq.get(table).getAsInt() : 0;
        for (JsonElement e : table(table)) max = Math.max(max, gi(e.getAsJsonObject(), "id"));
        seq.addProperty(table, max + 1);
        return max + 1;
    }

    /** Adds o (given a new id) to table; returns o. */
    public JsonObject insert(String table, JsonObject o) {
        o.addProperty("id", nextId(table));
        table(table).add(o);
        return o;
    }

    public JsonObject store(int id) {
        return row("stores", id);
    }

    /** The store, which must be one of the user's. */
    public JsonObject userStore(Req r) {
        int id = r.storeId();
        JsonObject s = store(id);
        if (s == null || r.user != null && !hasId(r.user.getAsJsonArray("store_ids"), id)) throw new Fail("门店不存在");
        return s;
    }

    public void log(Req r, int storeId, String content) {
        insert("logs", obj("store_id", storeId, "user_id", r.user == null ? 0 : gi(r.user, "id"), "content", content, "create_time", now()));
    }

    public void message(int storeId, String title, String content) {
        insert("messages", obj("store_id", storeId, "title", title, "content", content, "create_time", now()));
    }

    /** Writes rows as a tab-separated sheet (UTF-8, .xls) that the server serves; returns its URL. */
    public String putSheet(String prefix, java.util.List<String[]> rows) {
        StringBuilder sb = new StringBuilder("\uFEFF");
        for (String[] row : rows) sb.append(String.join("\t", row).replace("\n", " ")).append("\r\n");
        return putFile(prefix + "-" + fmt(now(), "yyyyMMddHHmmss") + "-" + (random.nextInt(9000) + 1000) + ".xls", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- rooms, orders, prices ----

    /** Orders that hold their room: 0 booked, 2 checked in, 5 to complete. */
    public static boolean holds(JsonObject order) {
        int s = gi(order, "status");
        return s == 0 || s == 2 || s == 5;
    }

    /** An order other than exceptOrder holds room rId for part of [from, to) (epoch seconds). */
    public JsonObject busy(int rId, long from, long to, int exceptOrder) {
        for (JsonElement e : table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (gi(o, "r_id") == rId && gi(o, "id") != exceptOrder && holds(o)
                    && gl(o, "arrive_time") < to && gl(o, "leave_time") > from) return o;
        }
        return null;
    }

    public String holiday(LocalDate d) {
        JsonObject h = db.has("holidays") ? db.getAsJsonObject("holidays") : new JsonObject();
        return h.has(d.toString()) ? h.get(d.toString()).getAsString() : "";
    }

    /** Price in cents of one night of a room type: holiday, then weekend (Fri/Sat night), then base. */
    public int nightPrice(JsonObject type, LocalDate d) {
        if (!holiday(d).isEmpty() && gi(type, "holiday_price") > 0) return gi(type, "holiday_price");
        if ((d.getDayOfWeek() == DayOfWeek.FRIDAY || d.getDayOfWeek() == DayOfWeek.SATURDAY) && gi(type, "weekend_price") > 0) {
            return gi(type, "weekend_price");
        }
        return gi(type, "price");
    }

    /** status, status_name, status_color of an order status (db.order_status). */
    public JsonObject status(int status) {
        for (JsonElement e : table("order_status")) {
            if (gi(e.getAsJsonObject(), "status") == status) return e.getAsJsonObject().deepCopy();
        }
        return obj("status", status, "status_name", "", "status_color", "#8F8F94");
    }

    /** The list row of an order, as order lists show it (times as display strings). */
    public JsonObject orderRow(JsonObject o) {
        JsonObject ch = row("channels", gi(o, "channel_id")), room = row("rooms", gi(o, "r_id"));
        JsonObject type = room == null ? null : row("room_types", gi(room, "r_type_id"));
        JsonObject st = status(gi(o, "status"));
        long days = Math.max(1, java.time.temporal.ChronoUnit.DAYS.between(date(gl(o, "arrive_time")), date(gl(o, "leave_time"))));
        return obj("id", gi(o, "id"), "order_id", gi(o, "id"), "order_no", gs(o, "order_no"), "third_order_no", gs(o, "third_order_no"),
                "user_name", gs(o, "user_name"), "phone", gs(o, "phone"), "channel_id", gi(o, "channel_id"),
                "channel_name", ch == null ? "" : gs(ch, "channel_name"), "channel_color", ch == null ? "#8F8F94" : gs(ch, "channel_color"),
                "r_id", gi(o, "r_id"), "r_name", room == null ? "" : gs(room, "r_name"), "r_type_id", type == null ? 0 : gi(type, "id"),
                "r_type_name", type == null ? "" : gs(type, "r_type_name"), "status", gi(o, "status"), "status_name", gs(st, "status_name"),
                "status_color", gs(st, "status_color"), "arrive_time", show(gl(o, "arrive_time")), "leave_time", show(gl(o, "leave_time")),
                "total_price", gi(o, "total_price"), "total_day", days, "remark", gs(o, "remark"));
    }

    // ---- time (epoch seconds, local zone) ----

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public static LocalDate date(long sec) {
        return new Date(sec * 1000).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    public static long start(LocalDate d) {
        return d.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    public static String fmt(long sec, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(sec * 1000));
    }

    /** Display form of a time, e.g. "2024-05-01 14:00". */
    public static String show(long sec) {
        return sec <= 0 ? "" : fmt(sec, "yyyy-MM-dd HH:mm");
    }

    // ---- JSON helpers ----

    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v == null ? "" : v));
        }
        return o;
    }

    public static int gi(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return 0;
        String s = e.getAsString();
        return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
    }

    public static long gl(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : (long) Double.parseDouble(e.getAsString());
    }

    public static String gs(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static boolean gb(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    public static boolean hasId(JsonArray a, int id) {
        if (a == null) return false;
        for (JsonElement e : a) if (e.getAsInt() == id) return true;
        return false;
    }

    public static JsonArray reverse(JsonArray a) {
        JsonArray out = new JsonArray();
        for (int i = a.size() - 1; i >= 0; i--) out.add(a.get(i));
        return out;
    }

    /** One page of list (page is 1-based; page_size 0 = all) as {list, count}. */
    public static JsonObject page(JsonArray list, Req r) {
        int size = r.i("page_size"), page = Math.max(1, r.i("page"));
        JsonArray out = new JsonArray();
        for (int i = size <= 0 ? 0 : (page - 1) * size; i < list.size() && (size <= 0 || i < page * size); i++) out.add(list.get(i));
        return obj("list", out, "count", list.size());
    }
}
