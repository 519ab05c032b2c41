/*
 * Shows a long toast from the application context, replacing any toast this class showed before.
 */
package com.misatia.xstd.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.misatia.xstd.application.App;

public class ToastUtil {

    private static Toast mToast;

    public static void show(String text) {
        try {
            if(!TextUtils.isEmpty(text)) {
                // Cancelling the previous toast keeps messages from stacking up; null or empty
                // text is ignored.
                if (mToast != null) mToast.cancel(); // 取消显示当前的Toast消息
                mToast = Toast.makeText(App.APPCONTEXT, "", Toast.LENGTH_LONG); // 使用带参数的makeText方法创建Toast对象
                mToast.setText(text); // 设置Toast对象要显示的新的信息
                mToast.show(); // 显示Toast对象
            }
        } catch (Exception e) { // 捕获异常对象e
            e.printStackTrace(); // 打印异常对象以跟踪异常
        }
    }
}
