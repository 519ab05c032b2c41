package cn.jiguang.share.android.api;

import android.content.Context;

import java.io.File;
import java.util.HashMap;

/**
 * Stand-in for the JShare SDK (not served; WeChat is not here). share() answers through the
 * listener from its input: a file share whose file exists completes, any other share is an error.
 */
public class JShareInterface {
    private static final int ACTION_SHARE = 1;
    private static final int SHARE_TYPE_FILE = 7;
    private static final int ERROR_NO_FILE = 1;

    public static void init(Context context) {
    }

    public static void share(String platformName, ShareParams params, PlatActionListener listener) {
        Platform platform = new Platform(platformName);
        String path = params.getFilePath();
        // Decides from its input alone; no platform app is reached.
        if (params.getShareType() == SHARE_TYPE_FILE && path != null && new File(path).isFile()) {
            listener.onComplete(platform, ACTION_SHARE, new HashMap<>());
        } else {
            listener.onError(platform, ACTION_SHARE, ERROR_NO_FILE, new IllegalArgumentException("no file: " + path));
        }
    }
}
