/*
 * Reads the screen size in pixels from resource display metrics and dims an Activity window by
 * setting its alpha.
 */
package com.misatia.xstd.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class WindowsUtil {
    /**
     * 获取屏幕宽
     */
    public static int getWinWidth(Context context) {
        // Metrics follow the current orientation, so width and height swap on rotation.
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        return metric.widthPixels;
    }

    /**
     * 获取屏幕高
     */
    public static int getWinHeight(Context context) {
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        return metric.heightPixels;
    }

    /**
     * 设置窗口透明
     */
    public static void setBackgroundAlpha(Context mContext,float bgAlpha) {
        // The cast throws ClassCastException unless an Activity is passed; bgAlpha runs from 0,
        // fully transparent, to 1, opaque.
        Activity activity = (Activity) mContext;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

}
