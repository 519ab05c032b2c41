/*
 * Shows one long toast at a time from the application context, cancelling the previous one first;
 * null or empty messages are ignored and any exception is printed, not thrown.
 */
package com.xj.hyl.td.Utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.misatia.xstd.application.App;

public class ToastUtil {

    private static Toast mToast = null;

    public static void show(String msg) {
        try {
            if (!TextUtils.isEmpty(msg)) {
                if (mToast != null) {
                    mToast.cancel();
                }
                mToast = Toast.makeText(App.APPCONTEXT, "", Toast.LENGTH_LONG);
                mToast.setText(msg);
                mToast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
