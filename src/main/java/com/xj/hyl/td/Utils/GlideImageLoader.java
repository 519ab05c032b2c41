/*
 * Adapts the image picker's loader interface to Glide for showing picked images.
 */
package com.xj.hyl.td.Utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;
import com.xj.hyl.td.R;

public class GlideImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {

        // The width and height arguments are unused; Glide center-crops to the view, caches source
        // and transformed images on disk, and shows the patientia color while loading and on
        // failure.
        Glide.with(activity)                             //配置上下文
                .load(path)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)          //设置缓冲
                .placeholder(R.color.patientia)            //设置占位图片
                .error(R.color.patientia)                          //设置错误图片
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
    }

    @Override
    public void clearMemoryCache() {
    }
}
