/*
 * Wraps two remote calls made through a PanelMoreBusiness and one image upload made through a
 * DeviceInfoRepository, and relays each result to the callback the caller passed in. The two
 * remote calls accept a successful reply only if its JSON body holds the expected key; a null body
 * or a missing key is reported as error "300000" with "data error". Every relay first checks its
 * callback for null and silently drops the result when none was given. onDestroy releases the
 * business object, which the instance creates for itself in its constructor.
 */
package com.tuya.smart.panel.usecase.panelmore.interactor.impl;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.panel.usecase.panelmore.business.PanelMoreBusiness;
import com.tuya.smart.panel.usecase.panelmore.interactor.ModifyDevInfoInteractor;
import com.tuya.smart.panel.usecase.panelmore.interactor.repository.DeviceInfoRepository;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.io.File;

public class ModifyDevInfoInteractorImpl implements ModifyDevInfoInteractor {

    /**
     * Supplied by the caller and used only by modifyDeviceImg; the business object below is owned
     * by this instance and torn down in onDestroy.
     */
    private final DeviceInfoRepository mUploadDeviceInfoRepository;
    private PanelMoreBusiness panelMoreBusiness;

    public ModifyDevInfoInteractorImpl(DeviceInfoRepository repository) {
        this.mUploadDeviceInfoRepository = repository;
        panelMoreBusiness = new PanelMoreBusiness();
    }

    @Override
    public void isDefaultIcon(String deviceId, final ITuyaDataCallback<Boolean> callback) {
        panelMoreBusiness.isDefaultIcon(deviceId, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject bizResult, String apiName) {
                if (callback != null) {
                    // Failures pass the server's error code and message through unchanged.
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject bizResult, String apiName) {
                if (callback != null) {
                    // A success with no body, or without "defaultIcon", is turned into an error so
                    // the callback never receives a result built from missing data.
                    if (bizResult == null) {
                        callback.onError("300000", "data error");
                        return;
                    }
                    if (!bizResult.containsKey("defaultIcon")) {
                        callback.onError("300000", "data error");
                        return;
                    }
                    callback.onSuccess(bizResult.getBoolean("defaultIcon"));
                }
            }
        });
    }

    @Override
    public void modifyDeviceImg(String deviceId, String devName, File devImgFile,
        final ModifyDeviceImgCallback modifyDeviceImgCallback) {
        // The repository's callback has no failure detail, so the failure relayed here has none
        // either; on success the uploaded image URL is forwarded as is.
        mUploadDeviceInfoRepository.uploadDeviceImg(deviceId, devName, devImgFile,
            new DeviceInfoRepository.UploadDeviceImgCallback() {
                @Override
                public void onUploadFailure() {
                    if (modifyDeviceImgCallback != null) {
                        modifyDeviceImgCallback.onModifyDeviceImgFailure();
                    }
                }

                @Override
                public void onUploadSuccess(String devImgUrl) {
                    if (modifyDeviceImgCallback != null) {
                        modifyDeviceImgCallback.onModifyDeviceImgSuccess(devImgUrl);
                    }
                }
            });
    }

    public void onDestroy() {
        // Only the business object is released; the repository is left to whoever supplied it.
        panelMoreBusiness.onDestroy();
    }

    @Override
    public void resetDefaultIcon(String deviceId, final ITuyaDataCallback<String> callback) {
        panelMoreBusiness.resetDefaultIcon(deviceId, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject bizResult, String apiName) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject bizResult, String apiName) {
                if (callback != null) {
                    if (bizResult == null) {
                        callback.onError("300000", "data error");
                        return;
                    }
                    // Same checks as isDefaultIcon, but the key is "newIcon" and its string value
                    // is what reaches onSuccess.
                    if (!bizResult.containsKey("newIcon")) {
                        callback.onError("300000", "data error");
                        return;
                    }
                    callback.onSuccess(bizResult.getString("newIcon"));
                }
            }
        });
    }
}
