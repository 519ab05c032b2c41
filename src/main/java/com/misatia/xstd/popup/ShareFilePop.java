/*
 * Shows a full-width popup that lets the user send a local file to WeChat through the JShare SDK.
 * The icon's click handler captures the path and title given to the constructor and only puts them
 * into share parameters when the icon is tapped. A short toast reports each share outcome:
 * complete, error or cancel. Showing the popup dims the activity to half opacity, and dismiss
 * brings it back.
 */
package com.misatia.xstd.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;

import com.misatia.xstd.R;
import com.misatia.xstd.utils.ToastUtil;
import com.misatia.xstd.utils.WindowsUtil;
import com.misatia.xstd.databinding.PopupShareFileBinding;

import java.util.HashMap;

public class ShareFilePop extends PopupWindow {

    private final Activity activity;
    private final PopupShareFileBinding binding;

    public ShareFilePop(Activity activity, String path, String title) {
        super(activity);
        this.activity = activity;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.popwin_anim_down_style);
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.popup_share_file, null, false);
        binding.imgWxIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before sharing starts, so it is already gone when the WeChat
                // flow or a result toast appears.
                dismiss();
                ShareParams shareParams = new ShareParams();
                //分享类型：文件
                shareParams.setShareType(7);
                shareParams.setFilePath(path);
                shareParams.setTitle(title);
                // Sharing targets WeChat by its platform name, and the listener only reports the
                // result without keeping any state.
                JShareInterface.share(Wechat.Name, shareParams, new PlatActionListener() {
                    @Override
                    public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
                        ToastUtil.show("分享成功");
                    }

                    @Override
                    public void onError(Platform platform, int action, int errorCode, Throwable throwable) {
                        ToastUtil.show("分享失败");
                    }

                    @Override
                    public void onCancel(Platform platform, int action) {
                        ToastUtil.show("取消分享");
                    }
                });
            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The qualified this refers to the popup, because a plain this inside the
                // anonymous listener would be the listener.
                ShareFilePop.this.dismiss();
            }
        });
        setContentView(binding.getRoot());
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        WindowsUtil.setBackgroundAlpha(activity, 0.5F);
    }

    @Override
    public void dismiss() {
        // Alpha returns to full only after the window has closed, which is the reverse of the
        // order used in LoadUrlPop.
        super.dismiss();
        WindowsUtil.setBackgroundAlpha(activity, 1F);
    }
}
