/*
 * Lets the album picker load images through Glide; the AlbumFile overload passes the file's path
 * to the URL overload.
 */
package com.misatia.xstd.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.misatia.xstd.R;
import com.misatia.xstd.application.App;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

/**
 * @描述: 相册图片加载器
 */
public class MediaLoader implements AlbumLoader {


    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String url) {
        // The application context ties requests to the app's lifecycle instead of a screen's;
        // loading_one shows on failure.
        Glide.with(App.APPCONTEXT)
                .load(url)
                .error(R.drawable.loading_one)
                .into(imageView);
    }
}
