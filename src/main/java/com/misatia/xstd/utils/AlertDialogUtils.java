/*
 * Builds two kinds of dialog for an Activity: a blocking message box with one OK button, and a
 * loading box with a running frame animation. Show displays and sizes its dialog itself, while
 * showAlertDialog only builds its dialog and leaves showing it to the caller.
 */
package com.misatia.xstd.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.misatia.xstd.R;
import com.misatia.xstd.databinding.MsgDialog3Binding;

/**
 * @描述: AlertDialog封装
 */

public class AlertDialogUtils {

    /** 提示弹窗 */
    public static void Show(Activity mContext, String msg, View.OnClickListener onClickListener){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Back presses and outside taps cannot close it, so the OK button is the only way out.
        builder.setCancelable(false);
        MsgDialog3Binding msgDialog3Binding =
                DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.msg_dialog3,null,false);
        builder.setView(msgDialog3Binding.getRoot());
        AlertDialog alertDialog = builder.create();
        msgDialog3Binding.tvMsg.setText(msg);

        // The listener runs before dismiss; a null onClickListener throws here when OK is tapped.
        msgDialog3Binding.btnOk.setOnClickListener(v->{
            onClickListener.onClick(v);
            alertDialog.dismiss();
        });
        // Window attributes are changed only after show(), once the dialog window exists; a
        // display 1080 pixels wide gives a width of 918.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        Point point = new Point();
        window.setWindowAnimations(R.style.pop_animation);
        window.getWindowManager().getDefaultDisplay().getSize(point);
        params.width = (int) (point.x * 0.85);
        alertDialog.getWindow().setAttributes(params);
    }

    /** loading弹窗 */
    public static androidx.appcompat.app.AlertDialog showAlertDialog(
            Activity mContext, String text, boolean cancelable){
        View view = View.inflate(mContext, R.layout.view_load, null);
        ImageView imageView = view.findViewById(R.id.imgAnim);
        TextView textView = view.findViewById(R.id.tvDialog);
        textView.setText(text);
        // The cast needs imgAnim's background in view_load to be an AnimationDrawable, otherwise
        // it throws ClassCastException.
        AnimationDrawable drawable = (AnimationDrawable) imageView.getBackground();
        drawable.start();
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext, R.style.NullDialog);
        builder.setCancelable(cancelable);
        builder.setView(view);
        // Returned unshown; the caller must call show() and later dismiss().
        return builder.create();
    }
}
