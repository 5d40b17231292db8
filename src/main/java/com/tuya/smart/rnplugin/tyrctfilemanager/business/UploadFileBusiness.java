/*
 * Sends two storage API requests through the Business base class, both at version "1.0" and both
 * posting form fields. getOssUrl posts a file's device id, name, content type and business type.
 * saveOssUrl posts a device id, bucket, cloud key and numeric id. Each call returns at once, and
 * the listener later receives the response parsed as a String.
 */
package com.tuya.smart.rnplugin.tyrctfilemanager.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.rnplugin.tyrctfilemanager.bean.UploadFileBean;

public class UploadFileBusiness extends Business {

    /**
     * Takes every posted field from the bean as it is, with no checks, so any null values are
     * passed on to the request.
     */
    public void getOssUrl(UploadFileBean fileBean, Business.ResultListener<String> listener) {
        TuyaApiParams tuyaApiParams = new ApiParams(API_GET_OSS_URL, "1.0");
        tuyaApiParams.putPostData("devId", fileBean.getDevId());
        tuyaApiParams.putPostData("fileName", fileBean.getFileName());
        tuyaApiParams.putPostData("contentType", fileBean.getContentType());
        tuyaApiParams.putPostData("bizType", fileBean.getBizType());
        asyncRequest(tuyaApiParams, String.class, listener);
    }

    public void saveOssUrl(String devId,int id, String bucket, String cloudKey, Business.ResultListener<String> listener) {
        TuyaApiParams tuyaApiParams = new ApiParams(API_SAVE_FILE, "1.0");
        tuyaApiParams.putPostData("devId", devId);
        tuyaApiParams.putPostData("bucket", bucket);
        tuyaApiParams.putPostData("cloudKey", cloudKey);
        tuyaApiParams.putPostData("id", id);
        asyncRequest(tuyaApiParams, String.class, listener);
    }

    public static final String API_GET_OSS_URL = "tuya.m.storage.general.upload.get";

    public static final String API_SAVE_FILE = "tuya.m.storage.general.upload.finish";
}
