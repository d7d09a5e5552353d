/*
 * Converts dp to pixels and reads the navigation bar height from the platform's resources.
 */
package com.ixtavio.homestay.utils;

import android.content.Context;
import android.content.res.Resources;

public class DeviceUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 is
        // 27.5, which gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Height in px of the on-screen navigation bar, 0 when the device shows none.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when the platform has no such resource.
        int showId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (showId == 0 || !res.getBoolean(showId)) {
            return 0;
        }
        int heightId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return heightId == 0 ? 0 : res.getDimensionPixelSize(heightId);
    }
}
