/*
 * Hosts a web app in a WebView that carries a JavaScript bridge named jsObj. Links to the current
 * page's host stay in the app, and links to other hosts open in the system browser. A bottom arc
 * menu switches between fixed pages, a custom URL popup and a cache reset, and page file inputs
 * are served by an image picker. URLs posted on the "ShareUrl" event bus are downloaded into
 * internal storage and then offered in a share popup. At start a background thread reads version
 * XML into the activity's fields, then calls showUpdateDialog, which offers an APK update when the
 * server's versionCode is higher.
 */
package com.misatia.xstd;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.king.app.updater.AppUpdater;
import com.king.app.updater.callback.AppUpdateCallback;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.permissionx.guolindev.PermissionX;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.misatia.xstd.application.App;
import com.misatia.xstd.databinding.ActivityMainBinding;
import com.misatia.xstd.popup.LoadUrlPop;
import com.misatia.xstd.popup.ShareFilePop;
import com.misatia.xstd.utils.AlertDialogUtils;
import com.misatia.xstd.utils.ApiConfig;
import com.misatia.xstd.utils.FileUtils;
import com.misatia.xstd.utils.HttpUtils;
import com.misatia.xstd.utils.MyLog;
import com.misatia.xstd.utils.NotificationUtil;
import com.misatia.xstd.utils.ToastUtil;
import com.misatia.xstd.utils.UpdateDialog;
import com.misatia.xstd.utils.VersionsService;
import com.misatia.xstd.utils.WebViewX5;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate; every other method reaches the WebView, menu and root view through it.
     */
    ActivityMainBinding binding = null;
    /**
     * This field and the ones after it are filled by getAppInfo's background thread, then read by
     * showUpdateDialog and the update button on that same chain.
     */
    private String mUpdateUrl = "";//静默更新下载地址
    private String mCheckUrl = ApiConfig.host;//检车更新地址
    private String size = "";//安装包大小
    private String md5 = ""; //包的md5码
    private String description = ""; // 版本说明
    private String versionName = "";
    /**
     * Stays 0 if the XML can't be read, so no dialog shows for an installed versionCode of 0 or
     * more.
     */
    private int newVersionCode = 0;
    /**
     * A value of 1 makes the update dialog non-cancelable. Any other value, including the default
     * 0, leaves it dismissible.
     */
    private int forceUpdate = 0;  //1 强制更新
    private int REQUEST_CODE =0 ;
    private ValueCallback<Uri[]> valueCallback = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Views are reached through the binding made here, so later code uses binding rather than
        // findViewById.
        binding = DataBindingUtil.setContentView(this,  R.layout.activity_main);

        WebViewX5.init(binding.webHome,this,ApiConfig.host);
        // Pages loaded in this WebView can call the bridge as window.jsObj, so in-app navigation
        // below keeps that access.
        binding.webHome.addJavascriptInterface(new JsAndAndroidInteractive(this),"jsObj");
        binding.ArcMenu.setOnMenuItemClickListener(this::onArcMenuItemClick);
        binding.webHome.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 本站链接在应用内打开（页面可调用jsObj），其他站点交给系统浏览器
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(view.getUrl()).getHost())) {
                    view.loadUrl(url);
                } else {
                    ActivityUtils.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                MyLog.d("zky="+view.getUrl());
                // Returning true for both branches tells the WebView the URL was handled here, so
                // it does no default load of its own.
                return true;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only pages whose title contains "404" raise the toast; other error pages pass
                // silently.
                if(view.getTitle() != null && view.getTitle().contains("404")) {
                    ToastUtil.show("当前服务器异常");
                }
                MyLog.d("Url="+view.getUrl());
            }
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });
        //选择、拍照获取图片
        binding.webHome.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Replaces the page's file input with a multi-select gallery that also offers the
                // camera, three columns wide.
                Album.image(MainActivity.this)
                        .multipleChoice()
                        .camera(true)
                        .columnCount(3)
                        .afterFilterVisibility(false)
                        .onResult(result -> {
                            Uri[] uris = new Uri[result.size()];
                            for (int i=0;i<result.size();i++){
                                uris[i] = Uri.fromFile(new File(result.get(i).getPath()));
                            }
                            // onResult and onCancel each call onReceiveValue once. The WebView
                            // expects that before it opens another chooser, and null signals
                            // "nothing chosen".
                            if (uris.length>0){
                                filePathCallback.onReceiveValue(uris);
                            }else{
                                filePathCallback.onReceiveValue(null);
                                ToastUtil.show("图片为空");
                            }
                        })
                        .onCancel(result -> {filePathCallback.onReceiveValue(null); ToastUtil.show("未选中图片"); })
                        .start();
                // True means the app shows its own chooser, and the callback will be answered
                // later.
                return true;
            }
        });
        // When notifications are off, a dialog offers a jump to the system notification settings.
        if (!NotificationUtil.isNotifyEnabled(this)) {
            AlertDialogUtils.Show(this, getString(R.string.Notice_txt),
                    view -> NotificationUtil.intentNotice(MainActivity.this));
        }

        // Runs the version check on its own thread so the network read does not block onCreate.
        getAppInfo(); // 检查版本
        // The observer is tied to this activity's lifecycle, so each posted URL starts one
        // download into the internal files directory.
        LiveEventBus.get("ShareUrl",String.class).observe(this, (String url)->{
            FileUtils.download(url, App.APPCONTEXT.getFilesDir(), new DownloadListener() {
                @Override
                public void taskStart(@NonNull DownloadTask task) {
                    ToastUtil.show("开始下载。。。");
                }
                @Override
                public void connectTrialStart(@NonNull DownloadTask task, @NonNull Map<String, List<String>> requestHeaderFields) {

                }

                @Override
                public void connectTrialEnd(@NonNull DownloadTask task, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {

                }

                @Override
                public void downloadFromBeginning(@NonNull DownloadTask task, @NonNull BreakpointInfo info, @NonNull ResumeFailedCause cause) {

                }

                @Override
                public void downloadFromBreakpoint(@NonNull DownloadTask task, @NonNull BreakpointInfo info) {

                }

                @Override
                public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {

                }

                @Override
                public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {

                }

                @Override
                public void fetchStart(@NonNull DownloadTask task, int blockIndex, long contentLength) {

                }

                @Override
                public void fetchProgress(@NonNull DownloadTask task, int blockIndex, long increaseBytes) {

                }

                @Override
                public void fetchEnd(@NonNull DownloadTask task, int blockIndex, long contentLength) {

                }

                @Override
                public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
                    // Any end cause other than COMPLETED, such as an error or a cancel, stops with
                    // a failure toast and no share popup.
                    if (cause != EndCause.COMPLETED) {
                        ToastUtil.show("下载失败");
                        return;
                    }
                    ToastUtil.show("下载完成");
                    // The popup gets the saved file's full path and its name for sharing.
                    ShareFilePop shareFilePop= new ShareFilePop(MainActivity.this,task.getFile().getPath(),task.getFilename());
                    shareFilePop.showAtLocation(binding.getRoot(), Gravity.BOTTOM,0,0);
                }

            });
        });
    }
    /**
     * Highlights the tapped item, then acts on positions 1 to 6. Any other position only changes
     * the highlight.
     */
    private void onArcMenuItemClick(View view, int pos) {
        MyLog.d("点击的按钮：" + pos+view.getTag());
        binding.ArcMenu.setSelect(pos);
        switch (pos){
            case 1:
                binding.webHome.loadUrl("https://portal-a.example");
                break;
            case 2:
                // The t timestamp changes the URL on every tap, so a cached response for an
                // earlier URL is not reused.
                binding.webHome.loadUrl("http://192.168.0.43:8188/login/index?t=" + TimeUtils.getNowMills());
                break;
            case 3:
                binding.webHome.loadUrl("https://portal-b.example/userCenter/index?t="+TimeUtils.getNowMills());
                break;
            case 4:
                binding.webHome.loadUrl("http://portal-c.example/userCenter/index?t="+TimeUtils.getNowMills());
                break;
            case 5:
                // Asks for an address and loads whatever the popup hands back.
                LoadUrlPop popup=new LoadUrlPop(MainActivity.this, url -> binding.webHome.loadUrl(url));
                popup.showAtLocation(binding.getRoot(), Gravity.CENTER,0,0);
                break;
            case 6:
                // Clears the WebView cache before reloading the user center, so the page is
                // fetched fresh.
                WebViewX5.clearWebViewCache(this,binding.webHome);
                binding.webHome.loadUrl("http://portal-c.example/userCenter/index?t="+TimeUtils.getNowMills());
                break;
        }
    }

    private void setAuthority() {
        PermissionX.init(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onExplainRequestReason((scope, deniedList) -> { })
                .onForwardToSettings((scope, deniedList) ->
                        scope.showForwardToSettingsDialog(deniedList, getString(R.string.authority2), getString(R.string.determine)))
                .request((allGranted, grantedList, deniedList) -> { });
    }
    /**
     * Starts a thread that fetches the version XML, fills the update fields and then calls
     * showUpdateDialog from that same thread.
     */
    public void getAppInfo() {

        Thread thread = new Thread() {
            @Override
            public void run() {
                InputStream inputStream = HttpUtils.getXML(ApiConfig.VERSION_URL);

                try {
                    // Only the first "info" entry is used. A failure at any step leaves the fields
                    // as they stood, keeping values already set before the failing line.
                    List<HashMap<String, String>> list = VersionsService.readXML(inputStream, "info");
                    mUpdateUrl= Uri.decode(list.get(0).get("updateUrl"));
                    size = list.get(0).get("size");
                    md5 = list.get(0).get("md5").trim();
                    description = list.get(0).get("description");
                    versionName = list.get(0).get("versionName");
                    newVersionCode = Integer.parseInt(list.get(0).get("versionCode"));
                    forceUpdate = Integer.parseInt(list.get(0).get("forceupdate"));

                } catch (Exception e) {
                }
                // Called even after a failure. With newVersionCode still 0, no dialog appears.
                showUpdateDialog(forceUpdate); // 检查版本
            }
        };
        thread.start();
    }
    /**
     * The parameter shadows the field of the same name; getAppInfo passes the field's value in.
     */
    public void showUpdateDialog(int forceUpdate) {
        // 显示有新版本
        if (newVersionCode > AppUtils.getAppVersionCode()) {
            // Reached from the background thread, so the dialog is built and shown on the UI
            // thread.
            ThreadUtils.runOnUiThread(()-> {
                // Off Wi-Fi the user is only warned; the dialog still shows.
                if (!NetworkUtils.isWifiConnected()) {
                    ToastUtil.show("当前未连接wifi,请确认是否更新！");
                }
                UpdateDialog dialog = new UpdateDialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);    //去掉Dialog的title栏,此句代码，一定要在dialog.setContentView之前调用。
                if (forceUpdate == 1) { // 强制更新
                    dialog.setCancelable(false);
                } else {
                    dialog.setCancelable(true); // 点击空白处关闭对话框
                }
                dialog.show();
                dialog.setRightButton(view -> {
                    // The button starts an APK download pinned to the new versionCode. It checks
                    // the MD5 from the XML and allows 3 retries.
                    new AppUpdater
                            .Builder() // 创建 AppUpdater.Builder
                            .setVersionCode(newVersionCode)
                            .setReDownload(true)
                            .setApkMD5(md5)       //安装包md5校验码
                            .setReDownloads(3) //设置下载失败重试次数
                            .setUrl(mUpdateUrl) // apk 下载地址. (必填)
                            .build(this) // 创建 AppUpdater
                            .setUpdateCallback(new AppUpdateCallback() { // 设置回调监听
                                @Override
                                public void onStart(String url) {
                                    super.onStart(url);
                                    dialog.setVisibility();
                                }
                                @Override
                                public void onProgress(long progress, long total, boolean isChange) {
                                    // 更新进度回调（服务器未给出总长度时无进度）
                                    if (total > 0) {
                                        // Multiplying by 1f forces float division. For example,
                                        // 512 of 2048 bytes gives 0.25 × 100 = 25, where integer
                                        // division would give 0.
                                        int i = Math.round(progress * 1f / total * 100f);
                                        dialog.setSchedule(i);
                                        MyLog.d(i + "");
                                    }
                                }

                                @Override
                                public void onFinish(File file) {
                                    // 下载完成 file = apk文件
                                    dialog.dismiss();
                                }
                            }).start(); // 开始下载
             });
            });
        }
    }
    /**
     * Back steps through the WebView history first and leaves the activity only when there is no
     * page to go back to.
     */
    @Override
    public void onBackPressed() {
        if (binding.webHome.canGoBack()) {
            binding.webHome.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
