/*
 * Runs MainActivity in Robolectric against a local JDK HttpServer that is started before each test
 * and stopped after it. A test fills pages with bodies keyed by request path, then points
 * ApiConfig's host and version URL at the server before the screen launches. Every request URI the
 * server receives is appended to requests, so a test can check what the screen fetched. launch()
 * builds and resumes a MainActivity, waits for the threads it starts, and keeps its controller so
 * the @After method can destroy it. The shadows then stand in for the page: WebView clients, the
 * bridge, toasts, dialogs, popups and started intents.
 */
package com.misatia.xstd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.king.app.updater.service.DownloadService;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.misatia.xstd.popup.LoadUrlPop;
import com.misatia.xstd.popup.ShareFilePop;
import com.misatia.xstd.utils.ApiConfig;
import com.misatia.xstd.utils.UpdateDialog;
import com.sun.net.httpserver.HttpServer;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The Robolectric application, used to reach its shadow for permissions and the latest popup,
     * and for its package name and files directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Response bodies keyed by path without the query; a path with no entry gets a 404. The
     * server's handler thread reads this while the test thread writes it, hence the concurrent
     * map.
     */
    private final Map<String, String> pages = new ConcurrentHashMap<>();
    /**
     * Full request URIs, query included, in arrival order; appended on the server thread and read
     * on the test thread.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Every screen launched in the test, so that all of them can be destroyed afterwards, not only
     * the last one.
     */
    private final List<ActivityController<MainActivity>> launched = new ArrayList<>();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and url() reads back the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            // getPath drops the query, so a request for /app.apk?v=1.0.1&channel=a is answered
            // from the /app.apk entry.
            String page = pages.get(exchange.getRequestURI().getPath());
            byte[] body = page == null ? new byte[0] : page.getBytes(StandardCharsets.UTF_8);
            // For the JDK server, -1 means no body will follow. A missing page therefore gets 404
            // with no body, and an empty page gets 200 with no body.
            exchange.sendResponseHeaders(page == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // These are static and persist across tests. They are reset here before every launch
        // because the screen reads them when it starts.
        ApiConfig.host = url("/home");
        ApiConfig.VERSION_URL = url("/version.xml");
    }

    @After
    public void stop() {
        // the event bus outlives a test: destroyed screens stop observing it
        launched.forEach(ActivityController::destroy);
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private MainActivity launch() throws InterruptedException {
        // setup() takes the activity through create, start and resume, so the first page load and
        // the update check have begun once it returns.
        launched.add(Robolectric.buildActivity(MainActivity.class).setup());
        // Waits for threads whose class is nested in MainActivity, such as the update check, then
        // idles the main looper so that anything they posted, like the update dialog, is already
        // shown.
        TestSupport.joinThreadsOf(MainActivity.class);
        return launched.get(launched.size() - 1).get();
    }

    /**
     * Builds the update descriptor that the screen fetches from version.xml. The update URL is
     * passed through Uri.encode, so its ? and & can't break the XML. The md5 value keeps its
     * surrounding spaces.
     */
    private static String versionXml(int versionCode, int forceUpdate, String updateUrl) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><info><versionCode>" + versionCode
                + "</versionCode><versionName>1.0.1</versionName><updateUrl>" + Uri.encode(updateUrl)
                + "</updateUrl><size>1M</size><md5> 0123abcd </md5><description>新版本</description><forceupdate>"
                + forceUpdate + "</forceupdate></info>";
    }

    @Test
    public void webShellLoadsTheHostAndKeepsLinksInside() throws Exception {
        MainActivity activity = launch();
        ShadowWebView web = TestSupport.web(activity.binding.webHome);
        android.webkit.WebView view = (android.webkit.WebView) activity.binding.webHome.getView();
        assertEquals(ApiConfig.host, web.getLastLoadedUrl());
        assertTrue(web.getJavascriptInterface("jsObj") instanceof JsAndAndroidInteractive);

        // A link on the app's own host is kept inside: shouldOverrideUrlLoading returns true and
        // the same view loads it.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, url("/404")));
        assertEquals(url("/404"), web.getLastLoadedUrl());
        // The server answers /404 with a 404, and finishing that page leads to the server-error
        // toast.
        web.getWebViewClient().onPageFinished(view, url("/404"));
        assertEquals("当前服务器异常", ShadowToast.getTextOfLatestToast());

        String foreign = "https://other.example/page";
        // Robolectric's package manager resolves no VIEW intent by default, so a browser is
        // registered for this link before the screen hands it over.
        TestSupport.installBrowserFor(foreign);
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, foreign));
        // The foreign link is not loaded in the view; the last loaded URL is still the /404 page.
        assertEquals(url("/404"), web.getLastLoadedUrl());
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(foreign), browser.getData());

        int toasts = ShadowToast.shownToastCount();
        activity.binding.webHome.getWebViewClient().onPageFinished(new com.tencent.smtt.sdk.WebView(activity), "about:blank");
        assertEquals(toasts, ShadowToast.shownToastCount()); // a page without a title

        // With two history entries, back steps the web view back once and leaves the activity
        // running.
        web.pushEntryToHistory(ApiConfig.host);
        web.pushEntryToHistory(url("/404"));
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void downloadFetchesTheFileAndSharesIt() throws Exception {
        // Registers the download library's content provider before any download is started through
        // the bridge.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET); // granted at install; the call permission is not
        pages.put("/report.txt", "report");
        MainActivity activity = launch();
        JsAndAndroidInteractive bridge = (JsAndAndroidInteractive) TestSupport.web(activity.binding.webHome).getJavascriptInterface("jsObj");

        // The bridge is called off the main thread with a JSON body holding only the url field.
        TestSupport.fromThePage(() -> bridge.download("{\"url\":\"" + url("/report.txt") + "\"}"));
        TestSupport.waitUntil(() -> ShadowToast.showedToast("下载完成"));
        assertTrue(ShadowToast.showedToast("开始下载。。。"));
        // The file is saved under the app's files directory, named after the last segment of the
        // URL path.
        assertEquals("report", new String(Files.readAllBytes(new File(app.getFilesDir(), "report.txt").toPath()), StandardCharsets.UTF_8));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup instanceof ShareFilePop && popup.isShowing());

        // Clicking imgWxIcon in the share popup dismisses it and shows the success toast.
        popup.getContentView().findViewById(R.id.imgWxIcon).performClick();
        assertFalse(popup.isShowing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        TestSupport.fromThePage(() -> bridge.download("{\"url\":\"" + url("/missing.txt") + "\"}"));
        TestSupport.waitUntil(() -> ShadowToast.showedToast("下载失败"));
        // A failed download shows the failure toast and opens no new share popup, so the latest
        // popup is still the earlier one.
        assertSame(popup, shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void fileChooserPicksImagesFromTheAlbum() throws Exception {
        MainActivity activity = launch();
        WebChromeClient chrome = TestSupport.web(activity.binding.webHome).getWebChromeClient();
        android.webkit.WebView view = (android.webkit.WebView) activity.binding.webHome.getView();
        List<Uri[]> received = new ArrayList<>();

        // The callback appends each delivery to received, so entry i holds the result of the i-th
        // chooser. Opening the chooser starts AlbumActivity.
        assertTrue(chrome.onShowFileChooser(view, received::add, null));
        assertEquals(AlbumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ArrayList<AlbumFile> picked = new ArrayList<>();
        for (String path : new String[]{"/sdcard/a.jpg", "/sdcard/b.jpg"}) {
            AlbumFile file = new AlbumFile();
            file.setPath(path);
            picked.add(file);
        }
        // The album's static result callback stands in for the user picking two files; each path
        // arrives as a file URI.
        AlbumActivity.sResult.onAction(picked);
        assertEquals(Arrays.asList(Uri.parse("file:///sdcard/a.jpg"), Uri.parse("file:///sdcard/b.jpg")), Arrays.asList(received.get(0)));

        chrome.onShowFileChooser(view, received::add, null);
        // An empty pick still answers the chooser, with null, and shows the empty-image toast.
        AlbumActivity.sResult.onAction(new ArrayList<>());
        assertNull(received.get(1));
        assertEquals("图片为空", ShadowToast.getTextOfLatestToast());

        chrome.onShowFileChooser(view, received::add, null);
        // Cancelling also answers with null, so no chooser is left waiting.
        AlbumActivity.sCancel.onAction("");
        assertNull(received.get(2));
        assertEquals("未选中图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationsOffPromptsForTheSettings() throws Exception {
        // This is set before launch because the screen checks notifications while it starts up.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        MainActivity activity = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.Notice_txt), ((TextView) dialog.findViewById(R.id.tvMsg)).getText().toString());

        // The OK button opens the app's notification settings, with the package name as an extra,
        // and dismisses the prompt.
        dialog.findViewById(R.id.btnOk).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.getAction());
        assertEquals(app.getPackageName(), intent.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void newerVersionOpensTheUpdateDialogWhichDownloadsIt() throws Exception {
        // Binds the updater's DownloadService in Robolectric, so the update dialog's download has
        // a service to reach.
        DownloadService service = Robolectric.setupService(DownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));
        // Version 36 is above both 35 and 34, which the next test shows leave no dialog;
        // forceupdate 1 makes the dialog non-cancelable.
        pages.put("/version.xml", versionXml(36, 1, url("/app.apk?v=1.0.1&channel=a")));
        pages.put("/app.apk", "apk");
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog && dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.findViewById(R.id.tvUpdate).performClick();
        // The download requests the decoded update URL with its full query, which the server
        // records.
        TestSupport.waitUntil(() -> requests.contains("/app.apk?v=1.0.1&channel=a"));

        // Clears the recorded dialogs, so the next check sees only the dialog from the second
        // launch.
        ShadowDialog.reset();
        // Same version code but forceupdate 0, so this time the dialog can be cancelled.
        pages.put("/version.xml", versionXml(36, 0, url("/app.apk")));
        launch();
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
    }

    @Test
    public void noUpdateDialogWithoutANewerVersion() throws Exception {
        pages.put("/version.xml", versionXml(35, 1, url("/app.apk")));
        launch();
        pages.put("/version.xml", versionXml(34, 1, url("/app.apk")));
        launch();
        pages.put("/version.xml", "<info><versionCode>36</versionCode>");
        launch();
        ApiConfig.VERSION_URL = "http://127.0.0.1:" + TestSupport.closedPort() + "/version.xml";
        launch();
        // There are four launches: versions 35 and 34, a truncated descriptor, and a port nothing
        // listens on. The last never reaches the server, so three requests arrive and none of them
        // opens a dialog.
        assertEquals(3, requests.size());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void environmentMenuSwitchesSites() throws Exception {
        MainActivity activity = launch();
        ShadowWebView web = TestSupport.web(activity.binding.webHome);
        // Child 6 of ArcMenu opens the menu; children 0 to 5 are its items.
        View menu = activity.binding.ArcMenu.getChildAt(6);

        // Item numbers are 1-based: items 1, 3 and 4 are children 0, 2 and 3. Each is expected to
        // load the site at the same index in sites, become selected and be hidden.
        int[] items = {1, 3, 4};
        String[] sites = {"https://portal-a.example", "https://portal-b.example/userCenter/index?t=", "http://portal-c.example/userCenter/index?t="};
        for (int i = 0; i < items.length; i++) {
            menu.performClick();
            View item = activity.binding.ArcMenu.getChildAt(items[i] - 1);
            item.performClick();
            assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(sites[i]));
            assertTrue(item.isSelected());
            assertEquals(View.GONE, item.getVisibility());
        }
        // Choosing a later item clears the selection on the earlier one.
        assertFalse(activity.binding.ArcMenu.getChildAt(0).isSelected());

        // Child 4 opens the URL popup. A typed URL is loaded. Empty text still closes the popup
        // but loads nothing, so the typed URL stays last, and the empty-URL toast is shown.
        for (String typed : new String[]{url("/typed"), ""}) {
            menu.performClick();
            activity.binding.ArcMenu.getChildAt(4).performClick();
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            assertTrue(popup instanceof LoadUrlPop && popup.isShowing());
            ((TextView) popup.getContentView().findViewById(R.id.edUrl)).setText(typed);
            popup.getContentView().findViewById(R.id.btnSubmit).performClick();
            assertFalse(popup.isShowing());
            assertEquals(url("/typed"), web.getLastLoadedUrl());
        }
        assertEquals("url不能为空", ShadowToast.getTextOfLatestToast());

        // Child 5 clears cookies and reloads the last chosen site, sites[2], not the typed URL.
        CookieManager.getInstance().setCookie(ApiConfig.host, "session=1");
        menu.performClick();
        activity.binding.ArcMenu.getChildAt(5).performClick();
        assertNull(CookieManager.getInstance().getCookie(ApiConfig.host));
        assertTrue(web.getLastLoadedUrl().startsWith(sites[2]));
        assertTrue(activity.binding.ArcMenu.getChildAt(5).isSelected());
    }
}
