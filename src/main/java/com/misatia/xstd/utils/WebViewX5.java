/*
 * Sets up Tencent X5 WebViews for a Fragment or an Activity with JavaScript, a "jsObj" bridge and
 * a tagged user agent, then loads the page; it also clears their cookies and cache. The Activity
 * overload also sets viewport fitting, file access rules and mixed content mode, which the
 * Fragment overload leaves at defaults. Settings are applied before loadUrl so they hold for the
 * first page.
 */
package com.misatia.xstd.utils;

import android.content.Context;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.misatia.xstd.JsAndAndroidInteractive;

public class WebViewX5 {

    /**
     * 初始化腾讯x5内核
     */
    public static void init(WebView webView, Fragment fragment, String url) {
        WebSettings settings = webView.getSettings();
        //设置页面可以进行Javascript交互
        settings.setJavaScriptEnabled(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //启用查看图片
        settings.setLoadsImagesAutomatically(true);

        settings.setLightTouchEnabled(true);

        // ";androidApp" is appended to the existing agent so pages can tell they run inside this
        // app.
        String u = settings.getUserAgentString();

        settings.setUserAgentString(u+";androidApp");

        //注册js回调对象
        webView.addJavascriptInterface(new JsAndAndroidInteractive(fragment.getActivity()),"jsObj");

        //加载url
        webView.loadUrl(url);

    }

    /**
     * 初始化腾讯x5内核
     */
    public static void init(WebView webView, FragmentActivity activity, String url) {
        WebSettings settings = webView.getSettings();
        //设置页面可以进行Javascript交互
        settings.setJavaScriptEnabled(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //启用查看图片
        settings.setLoadsImagesAutomatically(true);

        //设置手机视口
        settings.setUseWideViewPort(true);

        //自适应屏幕大小
        settings.setLoadWithOverviewMode(true);

        // File URLs may be loaded, but their scripts cannot read other file or web origins.
        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setAllowFileAccessFromFileURLs(false);

        settings.setLightTouchEnabled(true);

        settings.setAllowFileAccess(true);

        settings.setBlockNetworkImage(false);

        // setMixedContentMode exists only from Lollipop on.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //混合内容兼容模式
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        String u = settings.getUserAgentString();

        settings.setUserAgentString(u+";androidApp");

        //注册js回调对象
        webView.addJavascriptInterface(new JsAndAndroidInteractive(activity),"jsObj");

        //加载url
        webView.loadUrl(url);

    }

    /**
     * 清除腾讯x5缓存
     */
    public static void  clearWebViewCache(Context context, WebView webView){

        WebViewX5.clearX5Cookie(context);

        // Detaching the clients stops callbacks into app code; clearCache(true) also deletes
        // cached files on disk.
        webView.setWebChromeClient(null);

        webView.setWebViewClient(null);

        webView.clearCache(true);
    }


    /**
     * 清除腾讯x5 Cookie
     */
    public static void clearX5Cookie(Context context) {
        // createInstance must run before CookieSyncManager is used; from Lollipop flush persists
        // the removal, while older versions sync instead.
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
