/*
 * Starts an asynchronous file download into a folder and returns the task so the caller can track
 * or cancel it.
 */
package com.misatia.xstd.utils;

import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;

import java.io.File;

public class FileUtils {
    public static DownloadTask download(String downloadUrl,
                                        File parentFile,
                                        DownloadListener downloadListener) {
        // The name comes from the response, progress reports arrive at most every 30 ms, and an
        // already completed file is downloaded again.
        final DownloadTask task = new DownloadTask.Builder(downloadUrl, parentFile)
                .setFilenameFromResponse(true)
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(false)
                .build();
        task.enqueue(downloadListener);
        return task;
    }
}
