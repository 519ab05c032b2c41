/*
 * Adapts Glide to the image picker's ImageLoader interface; only displayImage does work, and its
 * width and height arguments are not used.
 */
package com.misatia.xstd.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;
import com.misatia.xstd.R;

public class GlideImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {

        // Images are center-cropped and cached on disk in both original and transformed form; the
        // patientia color shows while loading and on failure.
        Glide.with(activity)
                .load(path)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.patientia)
                .error(R.color.patientia)
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {

    }

    @Override
    public void clearMemoryCache() {

    }


}
