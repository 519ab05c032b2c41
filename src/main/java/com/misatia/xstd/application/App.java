/*
 * Keeps the application instance and its context in static fields, set in onCreate, and starts
 * key-value storage and the utility library at launch. The album loader and the push and share
 * SDKs start only when initThirdPartySdk is called, which this class never does itself.
 */
package com.misatia.xstd.application;

import android.app.Application;
import android.content.Context;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.Utils;
import com.misatia.xstd.utils.MediaLoader;
import com.tencent.mmkv.MMKV;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

public class App extends Application {

    public static Context APPCONTEXT;
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        APPCONTEXT = getApplicationContext();
        MMKV.initialize(this);
        Utils.init(this);
    }

    /** 同意隐私政策后初始化第三方SDK */
    public void initThirdPartySdk() {
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new MediaLoader())
                .build());
        JPushInterface.init(this);
        JShareInterface.init(this);
    }
}
