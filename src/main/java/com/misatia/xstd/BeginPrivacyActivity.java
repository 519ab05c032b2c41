/*
 * Shows a consent screen whose two text views carry tappable links into
 * UserAgreementAndPrivacyActivity, opened with type user_agreement or privacy. Tapping agree
 * starts MainActivity, initialises the third-party SDKs, stores the consent flag and closes this
 * screen. Tapping later opens ConfirmPrivacyPopupWindow, which either ends the process or takes
 * the same agree path. showConfirmPop and onDestroy share the popup reference, so a visible popup
 * is dismissed before it is replaced and when the activity is destroyed.
 */
package com.misatia.xstd;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.misatia.xstd.application.App;
import com.misatia.xstd.databinding.ActivityBeginPrivacyBinding;
import com.misatia.xstd.popup.ConfirmPrivacyPopupWindow;
import com.misatia.xstd.utils.SpMMKV;

//先展示是否同意《隐私政策》《用户协议》 页面，点击同意才接入
public class BeginPrivacyActivity extends AppCompatActivity {

    /**
     * Binding for activity_begin_privacy, assigned in onCreate; the click handlers and the span
     * setup read views through it, so it must be set before setSpannableString runs.
     */
    ActivityBeginPrivacyBinding privacyBinding;
    /**
     * Most recent confirmation popup; null before the first tap on agree-later and again after
     * onDestroy dismisses a showing one.
     */
    ConfirmPrivacyPopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_begin_privacy);
        privacyBinding = DataBindingUtil.setContentView(this, R.layout.activity_begin_privacy);

        setSpannableString();

        privacyBinding.tvAgree.setOnClickListener(view -> doAgreePrivacy());
        privacyBinding.tvAgreeLater.setOnClickListener(view -> showConfirmPop());

    }

    /**
     * Dismisses any popup still showing before building a new one, so repeated taps on agree-later
     * leave only one popup window open.
     */
    private void showConfirmPop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // The first listener finishes this activity and ends the process; the second takes the
        // same path as the agree button.
        popupWindow = new ConfirmPrivacyPopupWindow(this, view -> {
            finish();
            System.exit(0);
        }, view -> doAgreePrivacy());
        // The root view only supplies the window token; NO_GRAVITY with offsets 0,0 places the
        // popup at the window's top-left corner.
        popupWindow.showAtLocation(privacyBinding.tvAgree.getRootView(), Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Reached from the agree button and from the popup's second listener; it starts MainActivity
     * first and finishes last, so this screen is dropped from the back stack once the next one is
     * launched.
     */
    private void doAgreePrivacy() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        App.getInstance().initThirdPartySdk();//同意隐私
        SpMMKV.getInstance().setLoginType(true);
        finish();
    }


    //spannablestring
    private void setSpannableString() {

        // Each link range comes from searching the trimmed layout text for the resource string, so
        // the layout text must contain both strings; if indexOf returns -1 the range starts below
        // zero and setSpan throws. For example, an agreement string of 6 characters found at index
        // 10 gives the range 10 to 16, end exclusive.
        String agreementString = getString(R.string.span_agreement);
        String privacyString = getString(R.string.span_privacy);

        String content = privacyBinding.tvContent02.getText().toString().trim();
        int agreementIndex = content.indexOf(agreementString);
        int agreementLast = agreementIndex + agreementString.length();
        int privacyIndex = content.indexOf(privacyString);
        int privacyLast = privacyIndex + privacyString.length();

        SpannableString mSpannableString = new SpannableString(content);

        //设置前景色
        mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FA2800")), agreementIndex, agreementLast, 0);
        // The type extra user_agreement is what separates this link from the privacy links below,
        // which pass privacy; updateDrawState repaints the span in the paint's link colour.
        ClickableSpan agreenmentClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                //跳转到Activity
                startActivity(new Intent(BeginPrivacyActivity.this, UserAgreementAndPrivacyActivity.class).putExtra("type", "user_agreement"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //取消文字下划线
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        mSpannableString.setSpan(agreenmentClick, agreementIndex, agreementLast, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        //设置前景色
        mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FA2800")), privacyIndex, privacyLast, 0);
        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                //跳转到Activity
                startActivity(new Intent(BeginPrivacyActivity.this, UserAgreementAndPrivacyActivity.class).putExtra("type", "privacy"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //取消文字下划线
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        mSpannableString.setSpan(privacyClick, privacyIndex, privacyLast, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not route touches to ClickableSpan.onClick,
        // so the links would be drawn but would not respond.
        privacyBinding.tvContent02.setMovementMethod(LinkMovementMethod.getInstance());
        privacyBinding.tvContent02.setText(mSpannableString);

        // The second paragraph links only the privacy string, with the same lookup and the same
        // requirement that the string be present.
        String content04 = privacyBinding.tvContent04.getText().toString().trim();
        int privacyIndex04 = content04.indexOf(privacyString);
        int privacyLast04 = privacyIndex04 + privacyString.length();
        SpannableString mSpannableString04 = new SpannableString(content04);

        //设置前景色
        mSpannableString04.setSpan(new ForegroundColorSpan(Color.parseColor("#FA2800")), privacyIndex04, privacyLast04, 0);
        ClickableSpan privacyClick04 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                //跳转到Activity
                startActivity(new Intent(BeginPrivacyActivity.this, UserAgreementAndPrivacyActivity.class).putExtra("type", "privacy"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //取消文字下划线
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        mSpannableString04.setSpan(privacyClick04, privacyIndex04, privacyLast04, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        privacyBinding.tvContent04.setMovementMethod(LinkMovementMethod.getInstance());
        privacyBinding.tvContent04.setText(mSpannableString04);

    }

    /**
     * A PopupWindow still attached when its activity is destroyed leaks its window, so a visible
     * popup is dismissed here and the reference is cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
