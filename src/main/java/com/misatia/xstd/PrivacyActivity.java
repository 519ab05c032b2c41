/*
 * Shows a web page in a Tencent X5 WebView with JavaScript, DOM storage and database support
 * turned on. It registers a JsAndAndroidInteractive bridge under the name "jsObj" so the page's
 * scripts can call into the app. It then loads a fixed service page and appends ";androidApp" to
 * the user agent string.
 */
package com.misatia.xstd;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.misatia.xstd.databinding.ActivityPrivacyBinding;
import com.tencent.smtt.sdk.WebSettings;

public class PrivacyActivity extends AppCompatActivity {
    private ActivityPrivacyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // The binding gives typed access to the webPrivacy view that every following line
        // configures.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy);
        binding.webPrivacy.getSettings().setJavaScriptEnabled(true);
        binding.webPrivacy.getSettings().setUseWideViewPort(false);
        binding.webPrivacy.getSettings().setSupportZoom(false);
        binding.webPrivacy.getSettings().setLoadsImagesAutomatically(true);
        binding.webPrivacy.getSettings().setLightTouchEnabled(true);
        binding.webPrivacy.getSettings().setAppCacheEnabled(true);
        binding.webPrivacy.getSettings().setDomStorageEnabled(true);
        binding.webPrivacy.getSettings().setDatabaseEnabled(true);
        // 默认缓存模式
        binding.webPrivacy.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Network images stay blocked even though automatic image loading is on, so only images
        // that are not fetched over the network are drawn.
        binding.webPrivacy.getSettings().setBlockNetworkImage(true);
        binding.webPrivacy.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Page scripts reach the bridge as window.jsObj, and only its @JavascriptInterface methods
        // are callable from them.
        binding.webPrivacy.addJavascriptInterface(new JsAndAndroidInteractive(this), "jsObj");
        String url = "https://mallapp.example/service.html";
        binding.webPrivacy.loadUrl(url);
        // The suffix is appended to whatever agent the WebView already reports, so server-side
        // code can recognise requests that come from the app.
        String agent = binding.webPrivacy.getSettings().getUserAgentString() + ";androidApp";
        binding.webPrivacy.getSettings().setUserAgentString(agent);



    }
}
