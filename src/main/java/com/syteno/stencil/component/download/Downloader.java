package com.syteno.stencil.component.download;

/** Downloads a file to a path, reporting progress, end and failure to its listener. */
public abstract class Downloader {

    public interface OnDownloaderListener {
        void onDownloadProgress(int downloadProgress);

        void onDownloadFinish(String filePath);

        void onDownloadError(int errorCode, String errorMsg);
    }

    protected OnDownloaderListener mListener;

    public void setListener(OnDownloaderListener listener) {
        mListener = listener;
    }

    /** Downloads url to destPath; size is the expected length in bytes (0 when not known). */
    public abstract void download(String url, String destPath, long size);
}
