/*
 * Reads the display's pixel width and height from a context's resources, and sets an activity
 * window's alpha.
 */
package com.xj.hyl.td.Utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**窗口工具类
 *
 */
public class WindowsUtil
{
	/**获取窗口的宽度*/
	public static int getWinWidth(Context context)
	{
		// Follows the current orientation, so width and height swap when the device rotates.
		DisplayMetrics dm= context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}
	/**获取窗口的高度*/
	public static int getWinHeight(Context context)
	{
		DisplayMetrics dm= context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	/**
	 * @param alpha 透明度[0.1,1]设置
	 */
	public static void setBackgroundAlpha(Context context, float alpha) {
		// context must be an Activity or this cast throws ClassCastException; alpha is not
		// clamped, e.g. 0.5 makes the whole window half transparent.
		final Activity activity = (Activity) context;
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = alpha;
		activity.getWindow().setAttributes(lp);
	}
}
