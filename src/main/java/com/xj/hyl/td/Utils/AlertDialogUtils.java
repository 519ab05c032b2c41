/*
 * Builds two dialogs: a non-cancelable message box with one OK button, sized to 85% of the screen
 * width, and a loading box with a running frame animation that the caller shows itself.
 */
package com.xj.hyl.td.Utils;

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

import com.xj.hyl.td.R;
import com.misatia.xstd.databinding.MsgDialog3Binding;

public class AlertDialogUtils {


    /**
     * 提示
     */
    public static void Show(Activity activity, String msg, final View.OnClickListener buttomClick) {

        // buttomClick must not be null: the OK handler calls it unchecked before dismissing, so a
        // null listener throws on the click.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        MsgDialog3Binding msgDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.msg_dialog3
                , null, false);
        builder.setView(msgDialogBinding.getRoot());
        AlertDialog msgDialog = builder.create();


        msgDialogBinding.tvMsg.setText(msg);
        msgDialogBinding.btnOk.setOnClickListener(v -> {
            buttomClick.onClick(v);
            msgDialog.dismiss();
        });
        msgDialog.show();

        // Width is changed after show(), at 85% of the display width in pixels, e.g. 1080 wide
        // gives (int)(918.0) = 918.
        Window dialogWindow = msgDialog.getWindow();
        WindowManager.LayoutParams p = msgDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        Point size = new Point();
        dialogWindow.getWindowManager().getDefaultDisplay().getSize(size);
        dialogWindow.setWindowAnimations(R.style.pop_animation);
        p.width = (int) (size.x * 0.85);
        msgDialog.getWindow().setAttributes(p);


    }


    /**
     * 加载提示框
     */
    public static androidx.appcompat.app.AlertDialog showAlertDialog(Activity activity, String msg, boolean cancelable) {

        View view = View.inflate(activity, R.layout.view_load, null);

        ImageView imageView = view.findViewById(R.id.imgAnim);
        TextView tvDialog = view.findViewById(R.id.tvDialog);
        tvDialog.setText(msg);
        // The imgAnim background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        AnimationDrawable anim = (AnimationDrawable) imageView.getBackground();
        anim.start();

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity, R.style.NullDialog);
        builder.setCancelable(cancelable);
        builder.setView(view);
        // Returned unshown; the caller calls show() and dismiss(), while the animation is already
        // running.
        return builder.create();
    }
}
