/*
 * Robolectric tests of the consent flow: the first-run privacy screen, its confirm popup, the
 * agreement page and the title bar view. Each marked phrase must open the agreement page with the
 * matching type, and consent counts only after one of the two agree paths.
 */
package com.misatia.xstd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.misatia.xstd.popup.ConfirmPrivacyPopupWindow;
import com.misatia.xstd.utils.MediaLoader;
import com.misatia.xstd.utils.SpMMKV;
import com.misatia.xstd.views.MyTitle;
import com.yanzhenjie.album.Album;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * getNextStartedActivity consumes the intent, so back-to-back calls check back-to-back clicks.
     * The type extra tells which text was asked for.
     */
    private String openedType(BeginPrivacyActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserAgreementAndPrivacyActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("type");
    }

    /**
     * Agreement is judged by its effects: MainActivity is started, this screen is finishing,
     * SpMMKV's login flag is true and the album is configured with MediaLoader, as
     * App.initThirdPartySdk sets it up.
     */
    private void assertAgreed(BeginPrivacyActivity activity) {
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(SpMMKV.getInstance().getLoginType());
        assertTrue(Album.getAlbumConfig().getAlbumLoader() instanceof MediaLoader);
    }

    @Test
    public void linksOpenTheTextsAndAgreeOpensTheWebShell() {
        BeginPrivacyActivity activity = Robolectric.buildActivity(BeginPrivacyActivity.class).setup().get();
        // tvContent02 carries both links and tvContent04 a second privacy link; each must open its
        // own text.
        TestSupport.clickLink(activity.privacyBinding.tvContent02, "《用户协议》");
        assertEquals("user_agreement", openedType(activity));
        TestSupport.clickLink(activity.privacyBinding.tvContent02, "《隐私政策》");
        assertEquals("privacy", openedType(activity));
        TestSupport.clickLink(activity.privacyBinding.tvContent04, "《隐私政策》");
        assertEquals("privacy", openedType(activity));
        // Opening the texts alone must not record consent.
        assertFalse(SpMMKV.getInstance().getLoginType());

        activity.privacyBinding.tvAgree.performClick();
        assertAgreed(activity);
    }

    @Test
    public void laterShowsTheConfirmPopupWhoseAgreeAgrees() {
        BeginPrivacyActivity activity = Robolectric.buildActivity(BeginPrivacyActivity.class).setup().get();
        activity.privacyBinding.tvAgreeLater.performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup instanceof ConfirmPrivacyPopupWindow && popup.isShowing());
        // Choosing later only shows the popup; consent is still unrecorded.
        assertFalse(SpMMKV.getInstance().getLoginType());

        // The popup's agree button must close it, followed by the same effects as the direct
        // button.
        popup.getContentView().findViewById(R.id.tvConfirm).performClick();
        assertFalse(popup.isShowing());
        assertAgreed(activity);
    }

    @Test
    public void agreementPageShowsTheTextOfItsType() {
        // Each row holds the type extra, the expected title and a phrase the body must contain.
        for (String[] type : new String[][]{{"user_agreement", "用户协议", "欢迎使用"}, {"privacy", "隐私政策", "个人信息"}}) {
            Intent intent = new Intent(app, UserAgreementAndPrivacyActivity.class).putExtra("type", type[0]);
            UserAgreementAndPrivacyActivity activity =
                    Robolectric.buildActivity(UserAgreementAndPrivacyActivity.class, intent).setup().get();
            assertEquals(type[1], ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
            String text = ((TextView) activity.findViewById(R.id.tvContent)).getText().toString();
            // The body must start with the title and hold no '<', so any markup in the source text
            // was rendered rather than shown raw.
            assertTrue(text, text.startsWith(type[1]) && text.contains(type[2]) && !text.contains("<"));
            assertEquals("返回", ((TextView) activity.findViewById(R.id.tvLeft)).getText().toString());

            // The left title image closes the page.
            activity.findViewById(R.id.imgLeft).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void titleBarPutsEachAttributeInItsPlace() {
        UserAgreementAndPrivacyActivity activity = Robolectric.buildActivity(UserAgreementAndPrivacyActivity.class).setup().get();
        // rightIcon is left out here, and the asserts below expect imgRight hidden while
        // imgRight2, given an icon, is visible.
        MyTitle title = new MyTitle(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.bgColor, "#ff112233")
                .addAttribute(R.attr.titleText, "T")
                .addAttribute(R.attr.titleColor, "#ff000001")
                .addAttribute(R.attr.leftText, "L")
                .addAttribute(R.attr.leftTextColor, "#ff000002")
                .addAttribute(R.attr.rightTitle, "R")
                .addAttribute(R.attr.rightTitleColor, "#ff000003")
                .addAttribute(R.attr.leftIcon, "@drawable/ic_wechat")
                .addAttribute(R.attr.rightIcon2, "@drawable/ic_back")
                .build());
        // The background colour lands on the parent container.
        assertEquals(0xff112233, ((ColorDrawable) title.getView(R.id.parent).getBackground()).getColor());
        // Each row pairs a text with its colour, in the order of ids below: title, left, right
        // title.
        String[][] texts = {{"T", "#ff000001"}, {"L", "#ff000002"}, {"R", "#ff000003"}};
        int[] ids = {R.id.tvTitle, R.id.tvLeft, R.id.tvRightTitle};
        for (int i = 0; i < ids.length; i++) {
            TextView view = (TextView) title.getView(ids[i]);
            assertEquals(texts[i][0], view.getText().toString());
            assertEquals(android.graphics.Color.parseColor(texts[i][1]), view.getCurrentTextColor());
        }
        // The left image must come from the drawable resource named in the attribute.
        assertEquals(R.drawable.ic_wechat, shadowOf(((android.widget.ImageView) title.getView(R.id.imgLeft)).getDrawable()).getCreatedFromResId());
        assertEquals(android.view.View.GONE, title.getView(R.id.imgRight).getVisibility());
        assertEquals(android.view.View.VISIBLE, title.getView(R.id.imgRight2).getVisibility());
    }
}
