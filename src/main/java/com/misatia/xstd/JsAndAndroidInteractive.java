/*
 * Exposes three methods to page JavaScript through @JavascriptInterface, each taking a JSON
 * string. Phone calls and downloads switch to the UI thread, request a permission through
 * PermissionX, and act only when that permission is granted. setAlias runs on the calling bridge
 * thread and passes the alias straight to JPush. In all three methods, malformed JSON or a missing
 * key is caught and only printed, so the page gets no error back.
 */
package com.misatia.xstd;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.StringUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.permissionx.guolindev.PermissionX;
import com.misatia.xstd.application.App;
import com.misatia.xstd.utils.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class JsAndAndroidInteractive extends ViewModel {

    /**
     * Activity used for permission requests, dialogs and starting intents; held for as long as
     * this object lives.
     */
    private FragmentActivity activity;

    public JsAndAndroidInteractive(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Expects JSON with a string phoneCode and a boolean isDirect. For example,
     * {"phoneCode":"12345","isDirect":false} opens the dialer at tel:12345 without calling. With
     * isDirect true the code builds ACTION_CALL and starts it only after the user confirms the
     * number in a dialog.
     */
    @JavascriptInterface
    public void MakeAPhoneCall(String data) {
        // 网页在JavaBridge线程调用，权限请求须在主线程
        activity.runOnUiThread(() -> PermissionX.init(activity)
                .permissions(Manifest.permission.CALL_PHONE)
                .onExplainRequestReason((scope, deniedList) -> {
                })
                .onForwardToSettings((scope, deniedList) -> {
                    // Shown when the permission has been permanently denied, offering the user a
                    // route to the system settings screen.
                    scope.showForwardToSettingsDialog(deniedList, StringUtils.getString(R.string.authority2),
                            StringUtils.getString(R.string.determine));
                })
                .request((allGranted, grantedList, deniedList) -> {
                    // When the permission is refused, nothing happens and the page is not told.
                    if (allGranted) {
                        try {
                            // getString and getBoolean throw JSONException when a key is missing
                            // or has the wrong type, which ends in the catch below with no call
                            // made.
                            JSONObject json = new JSONObject(data);
                            String phoneCode = json.getString("phoneCode");
                            boolean isDirect = json.getBoolean("isDirect");
                            Intent intent;
                            if (isDirect) {
                                intent = new Intent(Intent.ACTION_CALL);
                            } else {
                                intent = new Intent(Intent.ACTION_DIAL);
                            }
                            intent.setData(Uri.parse("tel:" + phoneCode));
                            if (isDirect) {
                                // 直接拨打前由用户确认号码
                                new AlertDialog.Builder(activity)
                                        .setMessage("确定拨打 " + phoneCode + " 吗？")
                                        .setPositiveButton(R.string.determine, (dialog, which) -> activity.startActivity(intent))
                                        .setNegativeButton(R.string.cancel, null)
                                        .show();
                            } else {
                                activity.startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Expects JSON with a url string. After the permission is granted, the URL is only logged and
     * posted on the ShareUrl LiveEventBus key, and whatever observes that key does the actual
     * work.
     */
    @JavascriptInterface
    public void download(String data) {
        // 网页在JavaBridge线程调用，权限请求须在主线程；文件存于应用内部目录，只需网络权限
        activity.runOnUiThread(() -> PermissionX.init(activity)
                .permissions(Manifest.permission.INTERNET)
                .onExplainRequestReason((scope, deniedList) -> {
                })
                .onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, StringUtils.getString(R.string.authority2),
                            StringUtils.getString(R.string.determine));
                })
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        try {
                            JSONObject json = new JSONObject(data);
                            String url = json.getString("url");
                            // Logs the path of the app's internal files directory; nothing is
                            // written to it here.
                            MyLog.d("DownloadCachePath= " + App.APPCONTEXT.getFilesDir().getAbsolutePath());
                            MyLog.d("url= " + url);
                            LiveEventBus.get("ShareUrl").post(url);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Expects JSON with an alias string; unlike the other two methods, it neither switches to the
     * UI thread nor requests a permission.
     */
    @JavascriptInterface
    public void setAlias(String data) {
        try {
            JSONObject json = new JSONObject(data);
            String alias = json.getString("alias");
            // An empty alias is skipped without calling JPush.
            if (!TextUtils.isEmpty(alias)) {
                JPushInterface.setAlias(activity, 10, alias);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
