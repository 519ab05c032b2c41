package com.xj.hyl.td.Utils;

import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;

import java.io.File;

public class FileUtils {

    /**
     * 下载
     */
    public static DownloadTask download(String url, File parentFile, DownloadListener listener) {
        /*建造okDownlaod*/
        DownloadTask task = new DownloadTask.Builder(url, parentFile)
                // ensure the filename is got from response firstly.
                .setFilenameFromResponse(true)
                .setMinIntervalMillisCallbackProcess(30)
                    // do re-download even if the task has already been completed in the past.
                .setPassIfAlreadyCompleted(false)
                .build();
        // The download runs asynchronously and reports through the listener. Progress callbacks
        // come at most every 30 ms. The returned task lets the caller cancel it.
        task.enqueue(listener);
        return task;
    }
}
