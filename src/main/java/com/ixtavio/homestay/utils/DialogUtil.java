/*
 * Builds untitled dialogs with a transparent window background around a caller's view. Both public
 * methods only choose gravity and width and leave the rest to create; the caller still has to call
 * show().
 */
package com.ixtavio.homestay.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialogs around a given content view.
 */
public class DialogUtil {

    /**
     * Centred dialog, 80% of the screen wide.
     */
    public static Dialog initCommonDialog(Context context, View view) {
        // Example: a screen 1080 px wide gives a dialog 864 px wide.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        return create(context, view, Gravity.CENTER, width);
    }

    /**
     * Dialog at the bottom of the screen, full width.
     */
    public static Dialog initBottomDialog(Context context, View view) {
        return create(context, view, Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT);
    }

    private static Dialog create(Context context, View view, int gravity, int width) {
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, because Android rejects requestWindowFeature once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // Transparent so that only the view's own background and corners show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
