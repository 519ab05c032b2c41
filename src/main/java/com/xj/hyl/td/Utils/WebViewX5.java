/*
 * Sets up Tencent X5 WebViews for a fragment or an activity. Each init turns on JavaScript, tags
 * the user agent, exposes a JsAndAndroidInteractive bridge as "jsObj" and loads the given URL. The
 * activity overload also enables wide viewport, overview mode, file access and mixed-content
 * compatibility. The clear methods remove cookies and cached content.
 */
package com.xj.hyl.td.Utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.xj.hyl.td.JsAndAndroidInteractive;

public class WebViewX5 {
    /**
     * fragment 加载web 初始化
     */
    public static void init(WebView wvWeb, Fragment fragment, String loadUrl) {
        WebSettings settings = wvWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setLightTouchEnabled(true);

        // Appends ";androidApp" to the existing agent, so pages see the default string with that
        // suffix at its end.
        String user_Agent = settings.getUserAgentString();
        settings.setUserAgentString(user_Agent+";androidApp");

        // Page scripts reach the bridge as window.jsObj; getActivity() is null when the fragment
        // is not attached, and that null is passed to the bridge.
        wvWeb.addJavascriptInterface(new JsAndAndroidInteractive(fragment.getActivity()), "jsObj");//暴露接口
        wvWeb.loadUrl(loadUrl);
    }

    /**
     * Activity 加载web 初始化
     */
    public static void init(WebView wvWeb, Activity activity, String loadUrl) {
        WebSettings settings = wvWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Pages loaded from file URLs may not reach other file or web origins, while
        // setAllowFileAccess below still lets the view load local files.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setLightTouchEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBlockNetworkImage(false);

        // setMixedContentMode exists only from API 21; compatibility mode lets an HTTPS page load
        // some HTTP content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); // 兼容模式
        }

        String user_Agent = settings.getUserAgentString();
        settings.setUserAgentString(user_Agent + ";androidApp");
        wvWeb.addJavascriptInterface(new JsAndAndroidInteractive(activity), "jsObj");//暴露接口       重点
        wvWeb.loadUrl(loadUrl);
    }


    public static void clearWebViewCache(Context context, WebView wvWeb) {
        clearX5Cookie(context);
        // Clearing the clients means this view sends no more callbacks; clearCache(true) also
        // removes cached files on disk.
        wvWeb.setWebChromeClient(null);
        wvWeb.setWebViewClient(null);
        wvWeb.clearCache(true);
    }

    public static void clearX5Cookie(Context context) {
        // On API 21 and up flush() saves the cookie removal to storage; below that,
        // CookieSyncManager.sync() does it.
        CookieSyncManager.createInstance(context);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().sync();
        }
    }
}
