package com.ixtavio.homestay.utils;

import android.content.Context;
import android.util.Log;

import com.ixtavio.homestay.AppApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

public class StringUtil {

    /**
     * Writes content to log/&lt;fileName&gt;.txt in the app's files folder, replacing the old text.
     * Never throws: it is a debug dump.
     */
    public static void stringTxt(String content, String fileName) {
        try {
            Context context = AppApplication.mContext;
            if (context == null || content == null) {
                return;
            }
            File dir = new File(context.getFilesDir(), "log");
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            try (FileOutputStream fos = new FileOutputStream(new File(dir, fileName + ".txt"))) {
                fos.write(content.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable e) {
            Log.w("StringUtil", "stringTxt failed", e);
        }
    }
}
