package com.ixtavio.homestay;

import android.content.Context;

import java.io.File;

/**
 * Folders used by the app; each ends with "/" and sits directly in the app's own storage.
 */
public class AppConfig {

    public static String IMAGE_FOLDER = baseFolder() + "image/";

    public static String CROP_IMAGE_FOLDER = baseFolder() + "crop/";

    public static String CACHE_FOLDER = baseFolder() + "cache/";

    private static String baseFolder() {
        Context context = AppApplication.mContext;
        if (context == null) {
            return System.getProperty("java.io.tmpdir") + "/";
        }
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getPath() + "/";
    }
}
