package com.misatia.xstd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.misatia.xstd.utils.ShowMsgDialogSpannable;
import com.misatia.xstd.utils.SpMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    @Test
    public void firstRunDialogLinksOkAndCancel() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        boolean[] ok = {false};
        new ShowMsgDialogSpannable().showMsgDialogSpannable(activity, "请阅读".repeat(37) + "《隐私政策》。", v -> ok[0] = true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestSupport.clickLink(dialog.findViewById(R.id.tvContent), "《隐私政策》");
        assertEquals(PrivacyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        dialog.findViewById(R.id.tvOk).performClick();
        assertTrue(ok[0]);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.tvCancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void olderMainScreenAsksForConsentAndLoadsItsLoginPage() throws Exception {
        com.xj.hyl.td.Utils.ApiConfig.VERSION_URL = "http://127.0.0.1:" + TestSupport.closedPort() + "/version.xml";
        ActivityController<com.xj.hyl.td.MainActivity> screen = Robolectric.buildActivity(com.xj.hyl.td.MainActivity.class).setup();
        com.xj.hyl.td.MainActivity activity = screen.get();
        TestSupport.joinThreadsOf(com.xj.hyl.td.MainActivity.class);
        assertTrue(TestSupport.web(activity.findViewById(R.id.webHome)).getLastLoadedUrl().startsWith("http://bizapp.example/login/index?t="));

        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.tvContent);
        TestSupport.clickLink(content, "了解详细信息");
        assertEquals(PrivacyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SpMMKV.getInstance().getLoginType());
        dialog.findViewById(R.id.tvOk).performClick();
        assertTrue(SpMMKV.getInstance().getLoginType());
        assertFalse(dialog.isShowing());
        screen.destroy(); // the event bus outlives a test: a destroyed screen stops observing it
    }
}
