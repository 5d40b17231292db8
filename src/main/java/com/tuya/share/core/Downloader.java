package com.tuya.share.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tuya.tyutils.TYFileDownloader;
import com.tuya.tyutils.tyfiledownloader.Downloader.OnDownloaderListener;

/**
 * Downloads a share's picture into the app's cache folder (through TYFileDownloader) and answers
 * with the file's path.
 */
final class Downloader {

    interface ResultCallback {
        void onSuccess(@NonNull String absoluteLocalPath);

        void onFailed();
    }

    static void downloadFile(Context context, String url, final ResultCallback callback) {
        TYFileDownloader.init(context)
                .setUrl(url)
                .savePath(context.getCacheDir().getAbsolutePath())
                .setListener(new OnDownloaderListener() {
                    @Override
                    public void onDownloadError(int errorCode, String errorMsg) {
                        callback.onFailed();
                    }

                    @Override
                    public void onDownloadProgress(int downloadProgress) {
                    }

                    @Override
                    public void onDownloadFinish(String filePath) {
                        callback.onSuccess(filePath);
                    }
                })
                .start();
    }
}
