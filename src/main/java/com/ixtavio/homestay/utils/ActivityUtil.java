/*
 * Starts activities. The short overloads fill in a null bundle and zero flags and hand over to the
 * four-argument go2Activity, and the for-result pair does the same with a null bundle.
 */
package com.ixtavio.homestay.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转
 */
public class ActivityUtil {

    public static void go2Activity(Context context, Class<?> cls) {
        go2Activity(context, cls, null, 0);
    }

    public static void go2Activity(Context context, Class<?> cls, Bundle bundle) {
        go2Activity(context, cls, bundle, 0);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity (e.g. the application).
     */
    public static void go2Activity(Context context, Class<?> cls, Bundle bundle, int flags) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Zero means there are no flags to add; any non-zero mask is added as given.
        if (flags != 0) {
            intent.addFlags(flags);
        }
        // Android rejects starting an activity from a non-Activity context without NEW_TASK,
        // because there is no task to put it in.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void go2ActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        go2ActivityForResult(activity, cls, null, requestCode);
    }

    public static void go2ActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
