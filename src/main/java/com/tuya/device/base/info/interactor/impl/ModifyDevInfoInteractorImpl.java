/*
 * Wraps device-image upload and the default-icon queries behind the ModifyDevInfoInteractor
 * interface, turning repository and business-layer results into the caller's callbacks. An image
 * upload goes through the injected DeviceInfoRepository. Both icon queries go through one
 * DevBaseInfoBusiness made in the constructor, and onDestroy releases it. Each caller callback is
 * optional: a null callback makes the result be dropped, never dereferenced.
 */
package com.tuya.device.base.info.interactor.impl;

import com.alibaba.fastjson.JSONObject;
import com.tuya.device.base.info.business.DevBaseInfoBusiness;
import com.tuya.device.base.info.interactor.repository.DeviceInfoRepository;
import com.tuya.device.base.info.interactor.repository.ModifyDevInfoInteractor;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.io.File;

public class ModifyDevInfoInteractorImpl implements ModifyDevInfoInteractor {
    /**
     * Used only for the image upload path; the icon queries never touch it.
     */
    private final DeviceInfoRepository mUploadDeviceInfoRepository;

    /**
     * Created once per interactor and shared by isDefaultIcon and resetDefaultIcon, so onDestroy
     * releases both.
     */
    private DevBaseInfoBusiness panelMoreBusiness;

    public ModifyDevInfoInteractorImpl(DeviceInfoRepository mUploadDeviceInfoRepository) {
        this.mUploadDeviceInfoRepository = mUploadDeviceInfoRepository;
        panelMoreBusiness = new DevBaseInfoBusiness();
    }

    /**
     * 修改设备头像
     *
     * @param devId
     * @param imgName
     * @param img
     */
    @Override
    public void modifyDeviceImg(final String devId, final String imgName, final File img, final ModifyDeviceImgCallback modifyDeviceImgCallback) {
        // Pure adapter: the repository's upload outcome is relayed one-to-one, and the uploaded
        // image URL given to onUploadSuccess is passed on unchanged.
        mUploadDeviceInfoRepository.uploadDeviceImg(devId, imgName, img, new DeviceInfoRepository.UploadDeviceImgCallback() {
            @Override
            public void onUploadSuccess(String bgUrl) {
                if (modifyDeviceImgCallback != null) {
                    modifyDeviceImgCallback.onModifyDeviceImgSuccess(bgUrl);
                }
            }

            @Override
            public void onUploadFailure() {
                if (modifyDeviceImgCallback != null) {
                    modifyDeviceImgCallback.onModifyDeviceImgFailure();
                }
            }
        });
    }

    /**
     * 判断icon 是否为默认 icon
     * @param devId
     * @param callback
     */
    @Override
    public void isDefaultIcon(String devId, final ITuyaDataCallback<Boolean> callback) {
        // The server reply must carry a "defaultIcon" key. Its value is read as a Boolean and
        // handed to onSuccess.
        panelMoreBusiness.isDefaultIcon(devId, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, JSONObject jsonObject, String s) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, JSONObject jsonObject, String s) {
                if (callback != null) {
                    // A success reply with no body is still treated as an error, using code
                    // "300000" and message "data error". The missing-key check below uses the same
                    // pair, so callers cannot tell these two cases apart.
                    if (jsonObject == null) {
                        callback.onError("300000", "data error");
                        return;
                    }

                    if (!jsonObject.containsKey("defaultIcon")) {
                        callback.onError("300000", "data error");
                        return;
                    }

                    callback.onSuccess(jsonObject.getBoolean("defaultIcon"));
                }
            }
        });
    }

    /**
     * 重置默认icon
     * @param devId
     * @param callback
     */
    @Override
    public void resetDefaultIcon(String devId, final ITuyaDataCallback<String> callback) {
        // Same reply checks as isDefaultIcon, but success delivers the string under "newIcon".
        panelMoreBusiness.resetDefaultIcon(devId, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, JSONObject jsonObject, String s) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, JSONObject jsonObject, String s) {
                if (callback != null) {

                    if (jsonObject == null) {
                        callback.onError("300000", "data error");
                        return;
                    }

                    if (!jsonObject.containsKey("newIcon")) {
                        callback.onError("300000", "data error");
                        return;
                    }

                    callback.onSuccess(jsonObject.getString("newIcon"));
                }
            }
        });
    }

    /**
     * Lets the owning screen release the business object when it is torn down.
     */
    public void onDestroy () {
        panelMoreBusiness.onDestroy();
    }
}
