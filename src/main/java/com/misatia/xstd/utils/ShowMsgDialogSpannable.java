/*
 * Shows a full-width dialog whose message has one clickable range that opens PrivacyActivity, an
 * OK button that closes it and runs the caller's listener, and a cancel button that finishes the
 * activity. The dialog is kept in a field so the OK handler can dismiss it.
 */
package com.misatia.xstd.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.misatia.xstd.PrivacyActivity;
import com.misatia.xstd.R;
import com.misatia.xstd.databinding.MsgPopupBinding;

/** 弹窗提示
 */
public class ShowMsgDialogSpannable {
    /**
     * Reassigned on each call, so it holds the latest dialog.
     */
    private AlertDialog msgDialog;

    public void showMsgDialogSpannable(Activity activity, String msg, View.OnClickListener onClickListener) {
        MsgPopupBinding msgPopupBinding =
                DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.msg_popup,null,false);
        SpannableStringBuilder spannableStrings = new SpannableStringBuilder(msg);
        // Characters 111 to 116 become the link; msg must be at least 117 characters long or
        // setSpan throws IndexOutOfBoundsException.
        spannableStrings.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (activity!=null)
                activity.startActivity(new Intent(activity, PrivacyActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(activity, R.color.theme_red));
                ds.setUnderlineText(false);
                msgPopupBinding.tvContent.postInvalidate();
            }
        }, 111, 117, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msgPopupBinding.tvContent.setText(spannableStrings);
        // Without LinkMovementMethod the TextView ignores taps on the ClickableSpan.
        msgPopupBinding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        msgPopupBinding.tvOk.setOnClickListener((v) -> {
            // Dismisses first, then runs the listener; a null listener is allowed.
            if (msgDialog != null)
                msgDialog.dismiss();

            if (onClickListener != null)
                onClickListener.onClick(v);
        });

        msgPopupBinding.tvCancel.setOnClickListener(v -> {
            // Cancel leaves by finishing the activity that hosts the dialog.
            activity.finish();
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setView(msgPopupBinding.getRoot());
        msgDialog = builder.create();
        msgDialog.show();
        // Attributes are set after show() so the window exists; the width becomes the full display
        // width in pixels.
        Window window = msgDialog.getWindow();
        WindowManager.LayoutParams params = msgDialog.getWindow().getAttributes();
        Point point = new Point();
        window.setWindowAnimations(R.style.pop_animation);
        window.getWindowManager().getDefaultDisplay().getSize(point);
        params.width = point.x;
        msgDialog.getWindow().setAttributes(params);
    }

}
