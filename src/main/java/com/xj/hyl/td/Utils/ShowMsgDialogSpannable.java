/*
 * Shows a non-cancelable, full-width dialog whose text has one tappable span that opens
 * PrivacyActivity. The OK button closes the dialog and then runs the caller's listener, and the
 * cancel button finishes the activity. The dialog last built is kept in msgDialog so the OK
 * handler can dismiss it.
 */
package com.xj.hyl.td.Utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.misatia.xstd.PrivacyActivity;
import com.xj.hyl.td.R;
import com.misatia.xstd.databinding.MsgPopupBinding;

/**
 * 显示提示消息
 */
public class ShowMsgDialogSpannable {
    private final static String TAG = "zcq_ShowMsgDialogSpannable";

    /**
     * Replaced on every showMsgDialogSpannable call; the OK handler reads it when tapped, so it
     * dismisses the dialog most recently built by this object.
     */
    private AlertDialog msgDialog;

    public void showMsgDialogSpannable(Activity activity, String msg, final View.OnClickListener buttomClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        MsgPopupBinding msgDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.msg_popup, null, false);
        Log.e(TAG ,"msg:");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(msg);
        // The span covers indexes 111 up to but not including 117, six characters, so msg must be
        // at least 117 characters long or setSpan throws IndexOutOfBoundsException.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (activity != null) {
                    activity.startActivity(new Intent(activity, PrivacyActivity.class));
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Blue with no underline replaces the default link look that super applied.
                ds.setColor(ContextCompat.getColor(activity, R.color.bule));    /*设置字体颜色*/
                ds.setUnderlineText(false);     /*不显示下划线*/
                msgDialogBinding.tvContent.postInvalidate();
            }
        }, 111, 117, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Log.e(TAG ,"spannableStringBuilder:");
        msgDialogBinding.tvContent.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so the
        // link would not open.
        msgDialogBinding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());/*启动连接事件*/

        msgDialogBinding.tvOk.setOnClickListener(v -> {
            if (msgDialog != null) {
                msgDialog.dismiss();
            }

            if (buttomClick != null) {
                buttomClick.onClick(v);
            }
        });

        // Finishes the passed activity without dismissing the dialog first.
        msgDialogBinding.tvCancel.setOnClickListener(view -> activity.finish());

        builder.setCancelable(false);

        builder.setView(msgDialogBinding.getRoot());
        msgDialog = builder.create();
        msgDialog.show();

        Window dialogWindow = msgDialog.getWindow();
        WindowManager.LayoutParams p = msgDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        Point size = new Point();

        dialogWindow.setWindowAnimations(R.style.pop_animation);
        dialogWindow.getWindowManager().getDefaultDisplay().getSize(size);
        // Full display width in pixels, e.g. 1080 on a 1080-wide screen, set after show().
        p.width = size.x;
        msgDialog.getWindow().setAttributes(p);
    }
}
