/*
 * Asks the cloud where to store an image before upload, and afterwards registers the uploaded file
 * against a device. Each method builds an ApiParams with an API name and version, marks it as
 * needing a logged-in session, and adds post fields. It then passes the params to the inherited
 * asyncRequest, which reports to a listener typed to the expected result. Both saveImage overloads
 * call the same API name: version "1.0" sends no title, and version "2.0" adds one.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.image;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.StorageSign;

public class UploadImageBusiness extends Business {

    private static final String API_IMAGE_STORAGE = "tuya.m.photo.file.path";
    private static final String API_IMAGE_SAVE = "tuya.m.photo.file.add";

    /**
     * The reply is parsed into a StorageSign and handed to the listener.
     */
    public void getImageStoragePath(String devId, String fileName, String fileType, long fileSize, ResultListener<StorageSign> listener) {
        TuyaApiParams apiParams = new ApiParams(API_IMAGE_STORAGE, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("fileName", fileName);
        apiParams.putPostData("size", fileSize);
        // fileType is given without the MIME prefix, so "png" becomes "image/png".
        apiParams.putPostData("contentType", "image/" + fileType);
        asyncRequest(apiParams, StorageSign.class, listener);
    }

    public void saveImage(String devId, String cloudKey, String localKey, long fileSize, ResultListener<String> listener) {
        TuyaApiParams apiParams = new ApiParams(API_IMAGE_SAVE, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("cloudKey", cloudKey);
        apiParams.putPostData("localKey", localKey);
        apiParams.putPostData("size", fileSize);
        asyncRequest(apiParams, String.class, listener);
    }

    public void saveImage(String devId, String cloudKey, String localKey, String title, long fileSize, ResultListener<String> listener) {
        TuyaApiParams apiParams = new ApiParams(API_IMAGE_SAVE, "2.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("cloudKey", cloudKey);
        apiParams.putPostData("localKey", localKey);
        apiParams.putPostData("size", fileSize);
        apiParams.putPostData("title", title);
        asyncRequest(apiParams, String.class, listener);
    }

}
