package com.tuya.tyutils.tyfiledownloader;

import java.util.Map;

/**
 * Downloads a file into a folder and reports its progress, end or error to its listener.
 */
public interface Downloader {

    void setListener(OnDownloaderListener listener);

    void download(String url, String saveDir, long fileSize);

    void download(String url, String saveDir, long fileSize, Map<String, String> header);

    void cancelDownload();

    interface OnDownloaderListener {

        void onDownloadError(int errorCode, String errorMsg);

        /** Percent done, 0 to 100. */
        void onDownloadProgress(int downloadProgress);

        void onDownloadFinish(String filePath);
    }
}
