package com.tuya.smart.splash.util;

/** Told of a download's progress (percent), its end and its failure. */
public interface IDownLoaderListener {
    void onDownloadError(int errCode, String errMsg);

    void onDownloadFinish();

    void onDownloadProgress(int progress);
}
