/*
 * Builds a full-screen popup from the confirm-privacy layout over a dimmed background. Each of its
 * two buttons closes the popup and then hands the click to the listener the caller supplied.
 */
package com.misatia.xstd.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.misatia.xstd.R;

/** 暂不同意时的确认弹窗：退出应用或同意 */
public class ConfirmPrivacyPopupWindow extends PopupWindow {

    public ConfirmPrivacyPopupWindow(Activity activity, View.OnClickListener exitListener,
                                     View.OnClickListener agreeListener) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_confirm_privacy, null);
        view.findViewById(R.id.tvExit).setOnClickListener(v -> {
            // Dismissing first means the popup is already gone when the exit or agree handler
            // runs.
            dismiss();
            exitListener.onClick(v);
        });
        view.findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            dismiss();
            agreeListener.onClick(v);
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // ARGB 0x80000000 is black at alpha 128 of 255, which half-darkens the screen behind.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }
}
