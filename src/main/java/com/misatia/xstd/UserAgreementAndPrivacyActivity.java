/*
 * Shows either the user agreement or the privacy policy, chosen by the "type" intent extra. It
 * sets the matching title and renders the HTML string resource into a text view.
 */
package com.misatia.xstd;

import android.os.Bundle;
import android.text.Html;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.misatia.xstd.databinding.ActivityUserAgreementAndPrivacyBinding;

public class UserAgreementAndPrivacyActivity extends AppCompatActivity {
    /**
     * Callers put one of these two values in the "type" extra.
     */
    public static String TYPE_PRIVACY = "privacy";
    public static String TYPE_AGREEMENT = "user_agreement";
    ActivityUserAgreementAndPrivacyBinding privacyBinding;
    private String htmlContent;
    /**
     * Overwritten in onCreate by the extra, which is null when the caller sends none.
     */
    private String agreementType = TYPE_AGREEMENT;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement_and_privacy);
        privacyBinding=DataBindingUtil.setContentView(this,R.layout.activity_user_agreement_and_privacy);
        agreementType = getIntent().getStringExtra("type");
        // Calling equals on the constant tolerates a null extra. A missing or unknown type falls
        // through to the privacy policy.
        if(TYPE_AGREEMENT.equals(agreementType)) {
            privacyBinding.PrivacyTitle.setTitle("用户协议");
            htmlContent=getString(R.string.user_agreement);
        }
        else{
            privacyBinding.PrivacyTitle.setTitle("隐私政策");
            htmlContent=getString(R.string.privacy_policy);
        }
        // Html.fromHtml turns the resource's basic tags into styled text.
        privacyBinding.tvContent.setText(Html.fromHtml(htmlContent));
    }
}
