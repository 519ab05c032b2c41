package com.misatia.xstd;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

/** Helpers for the tests: waiting on the app's threads, the X5 WebView's system view, links. */
final class TestSupport {

    /** Runs the main looper until the condition holds, or fails after 20 s. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // 20 s is only a ceiling: the loop returns as soon as the condition holds.
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            // Idling before each check lets callbacks posted by background threads, such as toasts
            // or loaded images, run first.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The sleep gives background threads time between checks.
            Thread.sleep(20);
        }
    }

    /** Waits for the threads that a screen of the given class started (the update check). */
    static void joinThreadsOf(Class<?> screen) throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Matches only Thread subclasses declared inside the screen, such as MainActivity$1; a
            // plain Thread that runs a Runnable is not joined.
            if (thread.getClass().getName().startsWith(screen.getName() + "$")) {
                // A thread still running after 20 s is left behind, and the test goes on.
                thread.join(20_000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ShadowWebView web(com.tencent.smtt.sdk.WebView webView) {
        // The X5 WebView wraps a system WebView; the shadow belongs to that inner view.
        return shadowOf((android.webkit.WebView) webView.getView());
    }

    /** Runs a bridge call as the page makes it: on WebView's JavaBridge thread, not the main one. */
    static void fromThePage(Runnable call) throws InterruptedException {
        Thread page = new Thread(call);
        page.start();
        // Joining and then idling ensures that main-thread work posted by the call has run when
        // this returns.
        page.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Installs a browser that opens the given link, as a phone has one. */
    static void installBrowserFor(String url) {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.android.browser";
        browser.activityInfo.name = "com.android.browser.BrowserActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
    }

    /** Clicks the link that covers the given text. */
    static void clickLink(TextView view, String text) {
        Spanned spanned = (Spanned) view.getText();
        // The first occurrence of the text is the one clicked.
        int start = spanned.toString().indexOf(text);
        ClickableSpan[] spans = spanned.getSpans(start, start + text.length(), ClickableSpan.class);
        // Exactly one link must cover the text and end where it ends, so a longer or shifted link
        // fails.
        assertTrue(text, spans.length == 1 && spanned.getSpanEnd(spans[0]) == start + text.length());
        spans[0].onClick(view);
    }

    /** A local port on which nothing listens. */
    static int closedPort() throws IOException {
        // Port 0 makes the OS pick a free port; closing the socket at once leaves nothing
        // listening on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private TestSupport() {
    }
}
