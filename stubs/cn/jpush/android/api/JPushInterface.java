package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush SDK (not served): no push server is reached. The alias that the app sets
 * is kept on the device, in the SharedPreferences file "jpush" under the key "alias".
 */
public class JPushInterface {

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        // The sequence is ignored, and no result comes back.
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
    }
}
