/*
 * Requests a storage upload signature from the cloud API (version 3.0) in a session-bound call. It
 * sends the file name, type, HTTP method and business tag.
 */
package com.tuya.smart.rpc.business;

import com.tuya.sdk.user.bean.StorageSign;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;

public class UploadBusiness extends Business {

    private static final String API_STORAGE_UPLOAD_SIGN = "tuya.m.storage.upload.sign";

    /**
     * 获取上传签名
     */
    public void getStorageUploadSign(String uploadFileName, String type, String method, String biz, ResultListener<StorageSign> callback) {
        TuyaApiParams apiParams = new ApiParams(API_STORAGE_UPLOAD_SIGN, "3.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("uploadFileName", uploadFileName);
        apiParams.putPostData("type", type);
        apiParams.putPostData("method", method);
        apiParams.putPostData("biz", biz);
        // The reply is parsed as a single StorageSign object, which carries the upload URL,
        // headers, end URI and cloud key.
        asyncRequest(apiParams, StorageSign.class, callback);
    }
}
