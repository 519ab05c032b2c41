/*
 * Adapts the album library's loader to Glide; the AlbumFile overload forwards its path to the
 * string overload.
 */
package com.xj.hyl.td.Utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.xj.hyl.td.R;
import com.misatia.xstd.application.App;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

public class MediaLoader implements AlbumLoader {
    @Override
    public void load(ImageView imageView, AlbumFile imagePath) {
        load(imageView,imagePath.getPath());
    }

    @Override
    public void load(ImageView imageView, String imagePath) {
        // Bound to the application context, so the request is not tied to an activity's lifecycle;
        // failures show loading_one.
        Glide.with(App.APPCONTEXT).load(imagePath).error(R.drawable.loading_one)
                .into(imageView);
    }
}
