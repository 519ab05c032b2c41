/*
 * Exercises PrivacyActivity's spannable consent dialog and the older main screen in com.xj.hyl.td
 * through Robolectric. launchOlderMainScreen points that screen's own ApiConfig at a closed local
 * port, so its update check fails quickly without touching the network, then waits for the
 * screen's threads. The two older-screen tests cover the consent dialog and login page, and then
 * the foreign links, album picks, the call bridge and a failing download. Each of them destroys
 * its screen at the end.
 */
package com.misatia.xstd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.liulishuo.okdownload.OkDownloadProvider;
import com.misatia.xstd.utils.ShowMsgDialogSpannable;
import com.misatia.xstd.utils.SpMMKV;
import com.tencent.smtt.sdk.WebView;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    @Test
    public void firstRunDialogLinksOkAndCancel() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        boolean[] ok = {false};
        // The dialog text ends with the link text, and OK sets the flag so the test can see that
        // the callback ran.
        new ShowMsgDialogSpannable().showMsgDialogSpannable(activity, "请阅读".repeat(37) + "《隐私政策》。", v -> ok[0] = true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // clickLink requires exactly one clickable span ending where the link text ends; clicking
        // it opens PrivacyActivity.
        TestSupport.clickLink(dialog.findViewById(R.id.tvContent), "《隐私政策》");
        assertEquals(PrivacyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // OK runs the listener and dismisses the dialog but keeps the activity; Cancel is what
        // finishes the activity.
        dialog.findViewById(R.id.tvOk).performClick();
        assertTrue(ok[0]);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.tvCancel).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Starts the older main screen, whose update check finds no server. */
    private static ActivityController<com.xj.hyl.td.MainActivity> launchOlderMainScreen() throws Exception {
        // The older screen reads this static rather than the newer ApiConfig, so it must be set
        // here; the closed port makes the check fail at once.
        com.xj.hyl.td.Utils.ApiConfig.VERSION_URL = "http://127.0.0.1:" + TestSupport.closedPort() + "/version.xml";
        ActivityController<com.xj.hyl.td.MainActivity> screen = Robolectric.buildActivity(com.xj.hyl.td.MainActivity.class).setup();
        // Waits for threads nested in the older MainActivity class and idles the main looper, so
        // the check's failure has been handled before the test goes on.
        TestSupport.joinThreadsOf(com.xj.hyl.td.MainActivity.class);
        return screen;
    }

    @Test
    public void olderMainScreenAsksForConsentAndLoadsItsLoginPage() throws Exception {
        ActivityController<com.xj.hyl.td.MainActivity> screen = launchOlderMainScreen();
        com.xj.hyl.td.MainActivity activity = screen.get();
        // The older screen's first load is its login page with a t query.
        assertTrue(TestSupport.web(activity.findViewById(R.id.webHome)).getLastLoadedUrl().startsWith("http://bizapp.example/login/index?t="));

        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.tvContent);
        TestSupport.clickLink(content, "了解详细信息");
        assertEquals(PrivacyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Consent is stored as the login type in SpMMKV: false before OK, true after it.
        assertFalse(SpMMKV.getInstance().getLoginType());
        dialog.findViewById(R.id.tvOk).performClick();
        assertTrue(SpMMKV.getInstance().getLoginType());
        assertFalse(dialog.isShowing());
        screen.destroy(); // the event bus outlives a test: a destroyed screen stops observing it
    }

    @Test
    public void olderMainScreenKeepsForeignSitesOutAndAsksBeforeACall() throws Exception {
        ActivityController<com.xj.hyl.td.MainActivity> screen = launchOlderMainScreen();
        com.xj.hyl.td.MainActivity activity = screen.get();
        WebView webHome = activity.findViewById(R.id.webHome);
        ShadowWebView web = TestSupport.web(webHome);
        String login = web.getLastLoadedUrl();

        String foreign = "https://other.example/page";
        TestSupport.installBrowserFor(foreign);
        // As on the newer screen, a foreign link goes to the browser and the web view stays on the
        // login page.
        assertTrue(webHome.getWebViewClient().shouldOverrideUrlLoading(webHome, foreign));
        assertEquals(login, web.getLastLoadedUrl());
        assertEquals(Uri.parse(foreign), shadowOf(activity).getNextStartedActivity().getData());
        webHome.getWebViewClient().onPageFinished(new WebView(activity), "about:blank"); // a page without a title

        List<Uri[]> received = new ArrayList<>();
        webHome.getWebChromeClient().onShowFileChooser(webHome, received::add, null);
        AlbumFile picked = new AlbumFile();
        picked.setPath("/sdcard/a.jpg");
        // A single album pick reaches the chooser callback as a file URI.
        AlbumActivity.sResult.onAction(new ArrayList<>(List.of(picked)));
        assertEquals(Uri.parse("file:///sdcard/a.jpg"), received.get(0)[0]);

        com.xj.hyl.td.JsAndAndroidInteractive bridge = (com.xj.hyl.td.JsAndAndroidInteractive) web.getJavascriptInterface("jsObj");
        // Clears earlier intents, so the null check below sees only what the call request started.
        shadowOf(activity).clearNextStartedActivities();
        // Even with isDirect true, the call waits for the positive button of a confirmation
        // dialog; the main looper is idled before the check for ACTION_CALL.
        TestSupport.fromThePage(() -> bridge.MakeAPhoneCall("{\"phoneCode\":\"10086\",\"isDirect\":true}"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_CALL, shadowOf(activity).getNextStartedActivity().getAction());

        Robolectric.setupContentProvider(OkDownloadProvider.class);
        // Nothing listens on this port, so the download fails with the failure toast and never
        // reports completion.
        String unreachable = "http://127.0.0.1:" + TestSupport.closedPort() + "/report.txt";
        TestSupport.fromThePage(() -> bridge.download("{\"url\":\"" + unreachable + "\"}"));
        TestSupport.waitUntil(() -> ShadowToast.showedToast("下载失败"));
        assertFalse(ShadowToast.showedToast("下载完成"));
        screen.destroy();
    }
}
