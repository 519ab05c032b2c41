/*
 * Robolectric tests of the privacy page's JavaScript bridge. Before each test the page's activity
 * is set up and the object registered as jsObj is taken from its web view. The tests call that
 * object as the page would and check the loaded URL, the phone-call flow through the permission
 * request and confirm dialog, alias storage and push-service lookup, and that malformed messages
 * start nothing.
 */
package com.misatia.xstd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.misatia.xstd.jiguang.JpushService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PrivacyActivity activity;
    private JsAndAndroidInteractive bridge;

    @Before
    public void openPrivacyPage() {
        activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // Uses the very object the script reaches as jsObj, so the tests exercise what the page
        // would call.
        bridge = (JsAndAndroidInteractive) TestSupport.web(activity.findViewById(R.id.webPrivacy)).getJavascriptInterface("jsObj");
    }

    private String alias() {
        // Read straight from the jpush preferences file; a missing key gives null.
        return app.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null);
    }

    @Test
    public void privacyPageLoadsWithTheBridge() {
        ShadowWebView web = TestSupport.web(activity.findViewById(R.id.webPrivacy));
        assertEquals("https://mallapp.example/service.html", web.getLastLoadedUrl());
        assertTrue(bridge != null);
    }

    @Test
    public void phoneCallAsksThePermissionThenDialsOrCallsOnceConfirmed() throws Exception {
        // With isDirect false the test expects a dial intent once CALL_PHONE is granted, and no
        // confirmation dialog.
        TestSupport.fromThePage(() -> bridge.MakeAPhoneCall("{\"phoneCode\":\"10086\",\"isDirect\":false}"));
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // Hands the grant back as the system would; idling the main looper then runs any work the
        // bridge posted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:10086"), dial.getData());
        shadowOf(activity).clearNextStartedActivities(); // the permission request

        // Cancel comes first, then confirm. The negative press must start nothing, so the only
        // intent afterwards is the call from the positive press.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            TestSupport.fromThePage(() -> bridge.MakeAPhoneCall("{\"phoneCode\":\"10086\",\"isDirect\":true}"));
            // Nothing may start before the user answers the dialog.
            assertNull(shadowOf(activity).getNextStartedActivity());
            AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(confirm).getMessage().toString().contains("10086"));
            confirm.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:10086"), call.getData());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void setAliasKeepsTheAliasForThePushService() {
        bridge.setAlias("{\"alias\":\"user-1\"}");
        assertEquals("user-1", alias());
        Intent action = new Intent("cn.jiguang.user.service.action").setPackage(app.getPackageName());
        // Checks that the manifest routes this action, within this package, to JpushService.
        assertEquals(JpushService.class.getName(), app.getPackageManager().resolveService(action, 0).serviceInfo.name);
    }

    @Test
    public void badMessagesFromThePageDoNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // An empty alias, text that is not JSON and JSON without the key must all leave the
        // preference unset.
        bridge.setAlias("{\"alias\":\"\"}");
        bridge.setAlias("not json");
        bridge.setAlias("{}");
        assertNull(alias());
        // A truncated object and one without isDirect must start no activity, even with the
        // permission already granted.
        bridge.MakeAPhoneCall("{\"phoneCode\":\"10086\"");
        bridge.MakeAPhoneCall("{\"phoneCode\":\"10086\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
