package com.tuya.smart.panel.ota.listener;

/** Progress and end of a firmware file's download. */
public interface OnFirmwareDownloadListener {
    void onDownloadProgress(int downloadProgress);

    void onDownloadFinish(String filePath);

    void onDownloadError(int errorCode, String errorMsg);
}
