/*
 * Hosts the app's main X5 WebView. On first launch it shows a privacy notice, then loads a login
 * page with a timestamp query. Links to the current page's host stay inside the WebView and all
 * other links go to the system browser. File-chooser requests from pages are answered by an Album
 * image picker. It also checks whether notifications are enabled and fetches a version XML on a
 * background thread. When the server's version code is newer, it shows an UpdateDialog that drives
 * an AppUpdater download. URLs posted on the "ShareUrl" LiveEventBus channel are downloaded into
 * the app's files directory and offered in a ShareFilePop.
 */
package com.xj.hyl.td;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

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
import com.xj.hyl.td.Utils.AlertDialogUtils;
import com.xj.hyl.td.Utils.ApiConfig;
import com.xj.hyl.td.Utils.FileUtils;
import com.misatia.xstd.utils.HttpUtils;
import com.misatia.xstd.utils.MyLog;
import com.misatia.xstd.utils.NotificationUtil;
import com.xj.hyl.td.Utils.ShowMsgDialogSpannable;
import com.misatia.xstd.utils.SpMMKV;
import com.xj.hyl.td.Utils.ToastUtil;
import com.xj.hyl.td.Utils.UpdateDialog;
import com.xj.hyl.td.Utils.VersionsService;
import com.xj.hyl.td.Utils.WebViewX5;
import com.misatia.xstd.application.App;
import com.misatia.xstd.databinding.ActivityMainBinding;
import com.misatia.xstd.popup.ShareFilePop;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity {
    ActivityMainBinding binding = null;
    private static final String TAG = "zcq_MainActivity";

    /**
     * These fields are written by the getAppInfo thread and read later on the UI thread. With the
     * default newVersionCode of 0, the check in showUpdateDialog fails for any positive installed
     * version code, so no dialog appears.
     */
    private String mUpdateUrl = "";
    private String mCheckUrl = ApiConfig.host;
    private String size = "";
    private String md5 = "";
    private String description = "";
    private String versionName = "";
    private int newVersionCode = 0;
    private int forceUpdate = 0;
    private int REQUEST_CODE = 0;
    private ValueCallback<Uri[]> valueCallback = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later the status bar is made translucent so content can draw behind
            // it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // The flag stays false until the callback passed to the notice sets it to true, so the
        // notice returns on each launch until that callback runs.
        if (!SpMMKV.getInstance().getLoginType()) {
            new ShowMsgDialogSpannable().showMsgDialogSpannable(this, "请你务必审慎阅读、充分理解“隐私政策”条款，包括但不限于：为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。你可以阅读《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。", (v) -> {
                SpMMKV.getInstance().setLoginType(true);
            });
        }
        // The current time in milliseconds is appended as t, so the login URL differs on every
        // launch.
        WebViewX5.init(binding.webHome, this, "http://bizapp.example/login/index?t=" + TimeUtils.getNowMills());

        Log.e(TAG, "进入正式url");
        binding.webHome.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // 本站链接在应用内打开（页面可调用jsObj），其他站点交给系统浏览器
                if (TextUtils.equals(Uri.parse(s).getHost(), Uri.parse(webView.getUrl()).getHost())) {
                    webView.loadUrl(s);
                } else {
                    ActivityUtils.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
                }
                MyLog.d("zky=" + webView.getUrl());
                // Returning true stops the WebView's own navigation, so the branch above is the
                // only thing that loads the link.
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // A "404" anywhere in the page title, not only an HTTP status, triggers the
                // server-error toast.
                if (webView.getTitle() != null && webView.getTitle().contains("404")) {
                    ToastUtil.show("当前服务器异常");
                }
                MyLog.d("Url=" + webView.getUrl());
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
            }
        });
        binding.webHome.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                // The picker allows several images, offers the camera and shows three columns. Its
                // result and cancel paths each answer the WebView's callback once.
                Album.image(MainActivity.this)
                        .multipleChoice()
                        .camera(true)
                        .columnCount(3)
                        .afterFilterVisibility(false)
                        .onResult(result -> {
                            int len = result.size();
                            // Each picked image's file path becomes a file Uri; for example, two
                            // images give a Uri array of length 2.
                            Uri[] results = new Uri[len];
                            for (int i = 0; i < result.size(); i++) {
                                results[i] = Uri.fromFile(new File(result.get(i).getPath()));
                            }
                            if (len > 0) {
                                valueCallback.onReceiveValue(results);
                            } else {
                                // An empty selection is reported as null, the same as a cancel, so
                                // the page receives no files.
                                valueCallback.onReceiveValue(null);
                                ToastUtil.show("图片为空");
                            }

                        })
                        .onCancel(s -> {
                            valueCallback.onReceiveValue(null);
                            ToastUtil.show("未选中图片");
                        })
                        .start();
                return true;
            }
        });
        if (!NotificationUtil.isNotifyEnabled(this)) {
            // When notifications are off, the dialog's action sends the user to the notification
            // settings.
            AlertDialogUtils.Show(this, getString(R.string.Notice_txt), (view) -> NotificationUtil.intentNotice(this));
        }
        //版本检测
        getAppInfo();

        // The observer is bound to this activity's lifecycle, so URLs posted by the JavaScript
        // bridge are handled while this screen is alive.
        LiveEventBus.get("ShareUrl", String.class).observe(this, (url) -> {
            //调用下载文件
            FileUtils.download(url, App.APPCONTEXT.getFilesDir(), new DownloadListener() {

                @Override
                public void taskStart(DownloadTask task) {
                    ToastUtil.show("开始下载。。。");
                }

                @Override
                public void taskEnd(DownloadTask task, EndCause cause, Exception e) {
                    // Any end cause other than COMPLETED, such as an error or a cancel, shows the
                    // failure toast and offers no share.
                    if (cause != EndCause.COMPLETED) {
                        ToastUtil.show("下载失败");
                        return;
                    }
                    ToastUtil.show("下载完成");
                    // The share popup receives the downloaded file's path and name and is anchored
                    // to the bottom of this screen.
                    new ShareFilePop(MainActivity.this, task.getFile().getPath(), task.getFilename()).showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
                }

                // These remaining callbacks are required by DownloadListener and do nothing, so no
                // download progress is shown.
                @Override
                public void downloadFromBeginning(DownloadTask task, BreakpointInfo info, ResumeFailedCause cause) {

                }

                @Override
                public void downloadFromBreakpoint(DownloadTask task, BreakpointInfo info) {

                }

                @Override
                public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {

                }

                @Override
                public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {

                }

                @Override
                public void fetchStart(DownloadTask task, int blockIndex, long contentLength) {

                }

                @Override
                public void fetchProgress(DownloadTask task, int blockIndex, long increaseBytes) {

                }

                @Override
                public void fetchEnd(DownloadTask task, int blockIndex, long contentLength) {

                }

                @Override
                public void connectTrialEnd(DownloadTask task, int responseCode, Map<String, List<String>> responseHeaderFields) {
                }

                @Override
                public void connectTrialStart(DownloadTask task, Map<String, List<String>> requestHeaderFields) {
                }
            });

        });

    }


    private void setAuthority() {
        // Requests location, camera, phone and storage permissions together. When the user must go
        // to settings, a dialog explains why, and the final grant result is not acted on.
        PermissionX.init(this)
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA
                        , Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onExplainRequestReason((scope, deniedList) -> {

                })
                .onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, getString(R.string.authority2), getString(R.string.determine));
                })
                .request(((allGranted, grantedList, deniedList) -> {

                }));
    }


    public void getAppInfo() {
        // The XML is fetched off the main thread because the request is network I/O.
        new Thread(() -> {
            InputStream xmlPath = HttpUtils.getXML(ApiConfig.VERSION_URL);
            try {
                // Only the first "info" entry is read. An empty list, a missing key or an
                // unparsable number throws, and the empty catch leaves the remaining fields at
                // their earlier values.
                List<HashMap<String, String>> list = VersionsService.readXML(xmlPath, "info");
                mUpdateUrl = list.get(0).get("updateUrl");
                // Percent-escapes in the update URL are decoded before it is handed to AppUpdater.
                mUpdateUrl = Uri.decode(mUpdateUrl);
                size = list.get(0).get("size");
                md5 = list.get(0).get("md5");
                // Surrounding whitespace is trimmed so the checksum can match the downloaded
                // package's MD5.
                md5 = md5.trim();
                description = list.get(0).get("description");
                versionName = list.get(0).get("versionName");
                // Order matters here: if "forceupdate" fails to parse, newVersionCode is already
                // set and forceUpdate stays 0. A newer version is then still offered, but as a
                // cancelable update.
                newVersionCode = Integer.parseInt(list.get(0).get("versionCode"));
                forceUpdate = Integer.parseInt(list.get(0).get("forceupdate"));
            } catch (Exception e) {
            }
            // This runs after the try even when parsing failed, so the decision to show a dialog
            // rests only on whatever newVersionCode holds at that point.
            showUpdateDialog(forceUpdate);
        }).start();

    }

    /**
     * 服务器版本号较新时弹出更新对话框
     *
     * @param forceUpdate 为1时强制更新，对话框不可取消
     */
    public void showUpdateDialog(int forceUpdate) {
        // For example, a server versionCode of 22 against an installed code of 21 shows the
        // dialog, while equal codes do not.
        if (this.newVersionCode > AppUtils.getAppVersionCode()) {
            ThreadUtils.runOnUiThread(() -> {
                //检查是：是wifi连接
                if (!NetworkUtils.isWifiConnected()) {
                    ToastUtil.show("当前未连接wifi,请确认是否更新！");
                }
                //下载弹窗更新dialog
                final UpdateDialog dialog = new UpdateDialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                //强制更新
                if (forceUpdate == 1) {
                    dialog.setCancelable(false);
                } else {
                    dialog.setCancelable(true);
                }
                dialog.show();
                dialog.setRightButton(v -> {
                    // The updater is built when the button is pressed, so it reads the URL, MD5
                    // and version code as the version thread left them.
                    AppUpdater updater =
                            new AppUpdater.Builder()
                                    .setVersionCode(newVersionCode)
                                    .setReDownload(true)// 强制重新下载
                                    .setApkMD5(md5)// md5校验更新包完整性
                                    .setReDownloads(3)// MD5校验不通过后重新下载的次数
                                    .setUrl(mUpdateUrl)
                                    .build(this);
                    updater.setUpdateCallback(new AppUpdateCallback() {
                        @Override
                        public void onStart(String url) {
                            super.onStart(url);
                            // When the download starts, the dialog switches its visible views
                            // through setVisibility.
                            dialog.setVisibility();
                        }

                        @Override
                        public void onProgress(long progress, long total, boolean isChange) {
                            // 服务器未给出总长度时无进度
                            if (total > 0) {
                                // The percentage is rounded; for example, 512 of 2048 bytes gives
                                // 0.25 × 100 = 25.
                                String str = String.valueOf(Math.round(progress * 1.0f / total * 100));
                                dialog.setSchedule(Math.round(progress * 1.0f / total * 100));
                                MyLog.d(str);
                            }
                        }

                        @Override
                        public void onFinish(File file) {
                            // Finishing the download only closes the dialog, and nothing else is
                            // done with the file here.
                            dialog.dismiss();
                        }
                    });
                    updater.start();
                });
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's history, and the activity's own back handling
        // runs only when there is no earlier page.
        if (binding.webHome.canGoBack()) {
            binding.webHome.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
