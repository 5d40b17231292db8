package com.tuya.smart.file.download;

/** The file download bundle's API: how a download reports. */
public interface FileDownService {

    interface DownCallBackListener {
        void onSuccess(String path);

        void onProgress(int progress);

        void onFailure(String message);
    }
}
