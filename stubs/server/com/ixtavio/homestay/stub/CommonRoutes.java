// Replacement backend (stands in for the app's own server, which cannot be had here); see README.md.
package com.ixtavio.homestay.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

import static com.ixtavio.homestay.stub.Backend.*;

/** Store messages, the app version with its APK, and the region tree. */
final class CommonRoutes {

    private CommonRoutes() {
    }

    static void register(Backend b) {
        b.on("msg", r -> {
            int store = gi(b.userStore(r), "id");
            JsonArray list = new JsonArray();
            for (JsonElement e : b.table("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (gi(m, "store_id") == store) {
                    list.add(obj("id", gi(m, "id"), "title", gs(m, "title"), "content", gs(m, "content"), "create_time", show(gl(m, "create_time"))));
                }
            }
            return page(reverse(list), r);
        });
        b.open("version/get", r -> {
            JsonObject v = b.db.getAsJsonObject("version");
            String file = gs(v, "file");
            File apk = new File(new File(System.getProperty("homestay.seed", "stubs/seed.json")).getAbsoluteFile().getParentFile(), file);
            byte[] bytes = !file.isEmpty() && apk.isFile() ? Files.readAllBytes(apk.toPath())
                    : ("homestay " + gs(v, "version_name") + "\n").getBytes(StandardCharsets.UTF_8);
            String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
            return obj("version_code", gi(v, "version_code"), "version_name", gs(v, "version_name"), "desc", v.getAsJsonArray("desc"),
                    "is_upgrade", gi(v, "is_upgrade"), "url", b.putFile("homestay-" + gi(v, "version_code") + ".apk", bytes), "md5", md5);
        });
        b.open("address/all", r -> obj("list", b.table("regions")));
    }
}
