// Stand-in for JPush (cn.jpush.android.api.JPushInterface): keeps the alias the app sets.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static String sAlias;

    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
    }

    public static String getAlias(Context context) {
        return sAlias;
    }
}
