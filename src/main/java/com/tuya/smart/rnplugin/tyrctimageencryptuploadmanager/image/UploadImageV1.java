/*
 * Registers one uploaded image with the cloud using the version "1.0" save request, which carries
 * no title. The outcome is routed back into the base class's shared success and failure handling.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.image;

import com.facebook.react.bridge.ReactApplicationContext;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.ImageOldBean;

import java.util.List;

public class UploadImageV1 extends AbsUploadImage {

    public UploadImageV1(ReactApplicationContext context, String devId, String batchId, List<ImageOldBean> beanList) {
        super(context, devId, batchId, beanList);
    }

    @Override
    void saveImage(String encodeFile, final ImageOldBean bean) {
        mUploadBusiness.saveImage(mDevId, bean.cloudKey, bean.localKey, bean.fileSize, new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, String errorCode, String errorMessage) {
                // Only the failure path also receives the encoded file path; onSuccess gets the
                // server's string result instead.
                uploadFail(bean.originPath, bean.destPath, encodeFile, businessResponse);
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, String result, String errorMessage) {
                uploadSuccess(bean.originPath, bean.destPath, result);
            }
        });
    }
}
