/*
 * Receives JSON-string calls from web pages through the JavaScript bridge and turns them into
 * Android actions. It can dial or call a number, hand a download URL to the app over the
 * "ShareUrl" event channel, or register a push alias. Each method parses its argument as a JSON
 * object. A malformed string or a missing key throws JSONException, which is printed, and that
 * call then does nothing. The Activity given to the constructor is used to start intents and show
 * dialogs.
 */
package com.xj.hyl.td;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.lifecycle.ViewModel;

import cn.jpush.android.api.JPushInterface;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.misatia.xstd.utils.MyLog;
import com.misatia.xstd.application.App;

import org.json.JSONException;
import org.json.JSONObject;

public class JsAndAndroidInteractive extends ViewModel {
    private Activity activity;

    public JsAndAndroidInteractive(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void MakeAPhoneCall(String ss) {
        try {
            JSONObject jsonObject = new JSONObject(ss);
            String phoneCode = jsonObject.getString("phoneCode");
            Intent intent ;
            // Both keys are required. Input such as {"phoneCode":"123","isDirect":false} builds an
            // ACTION_DIAL intent for "tel:123", while a missing "isDirect" throws and places no
            // call.
            if (jsonObject.getBoolean("isDirect")){
                intent = new Intent(Intent.ACTION_CALL);
            }else {
                intent = new Intent(Intent.ACTION_DIAL);
            }
            intent.setData(Uri.parse("tel:" + phoneCode));
            if (Intent.ACTION_CALL.equals(intent.getAction())) {
                // 直接拨打前由用户确认号码；网页在JavaBridge线程调用，对话框须在主线程显示
                activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                        .setMessage("确定拨打 " + phoneCode + " 吗？")
                        .setPositiveButton(R.string.determine, (dialog, which) -> activity.startActivity(intent))
                        .setNegativeButton(R.string.cancel, null)
                        .show());
            } else {
                // ACTION_DIAL only opens the dialer with the number filled in, so it is started
                // without asking the user first.
                activity.startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void download(String ss) {
        try {
            JSONObject jsonObject = new JSONObject(ss);
            String url = jsonObject.getString("url");
            MyLog.d("DownloadCachePath= " + App.APPCONTEXT.getFilesDir().getAbsolutePath());
            MyLog.d("url= " + url);
            // MainActivity observes this channel and downloads the posted URL into the app's files
            // directory.
            LiveEventBus.get("ShareUrl").post(url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void setAlias (String ss){
        try {
            JSONObject jsonObject = new JSONObject(ss);
            String alias = jsonObject.getString("alias");
            // An empty or null alias is skipped, so a page cannot clear the alias through this
            // method.
            if (!TextUtils.isEmpty(alias)){
                JPushInterface.setAlias(activity, 10, alias);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
