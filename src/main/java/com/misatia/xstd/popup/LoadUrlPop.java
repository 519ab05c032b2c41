/*
 * Shows a focusable popup with one text field where the user types a URL, then hands it to an
 * InputUrl callback. The constructor builds the layout and wires the submit button and the
 * keyboard's send, done or Enter action to the same submit routine. Showing the popup dims the
 * activity window to half opacity, and dismissing it brings back full opacity.
 */
package com.misatia.xstd.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.misatia.xstd.R;
import com.misatia.xstd.utils.ToastUtil;
import com.misatia.xstd.utils.WindowsUtil;
import com.misatia.xstd.databinding.PopupLoadUrlBinding;

public class LoadUrlPop extends PopupWindow {

    private Activity activity;
    /**
     * Receives the typed text; if it is null, submit only shows the empty-URL toast.
     */
    private InputUrl inputUrl;
    private PopupLoadUrlBinding binding;

    public LoadUrlPop(Activity activity, InputUrl inputUrl) {
        this.activity = activity;
        this.inputUrl = inputUrl;
        // Width is 80% of the screen, truncated by the cast: on a 1080 px wide screen that gives
        // 864 px.
        setWidth((int) (ScreenUtils.getScreenWidth() * 0.8));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.pop_animation);
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.popup_load_url, null, false);
        // Asks for the keyboard once the field is attached, that is when the popup is shown.
        binding.edUrl.post(() -> KeyboardUtils.showSoftInput(binding.edUrl));

        binding.btnSubmit.setOnClickListener(v -> submit());
        binding.edUrl.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                submit();
            }
            // Returning false leaves the event unconsumed, so the input method still runs its own
            // default handling.
            return false;
        });
        setContentView(binding.getRoot());
    }

    /**
     * The popup closes whether or not a URL was passed on, so an empty field closes it and shows a
     * toast instead of keeping it open.
     */
    private void submit() {
        String url = binding.edUrl.getText().toString();
        if (inputUrl == null || TextUtils.isEmpty(url)) {
            ToastUtil.show("url不能为空");
        } else {
            inputUrl.url(url);
        }
        KeyboardUtils.hideSoftInput(binding.edUrl);
        dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        WindowsUtil.setBackgroundAlpha(activity, 0.5F);
    }

    @Override
    public void dismiss() {
        // Alpha is restored before the window closes, which undoes the 0.5 set in showAtLocation.
        WindowsUtil.setBackgroundAlpha(activity, 1F);
        super.dismiss();
    }

    public interface InputUrl {
        void url(String url);
    }
}
