/*
 * Before a device panel opens, fetches scene-specific UI info from the cloud when the launch
 * bundle names a scene, then passes on a copy of the device bean that carries that info. onDeal
 * sends the request only while mIsReady is false. mIsReady is set when the request fails or
 * returns a body. The response is cached in global preferences under the product id and scene, and
 * updateUIInfoToNext then sends the patched copy through deal. onCancel cancels the pending
 * request.
 */
package com.tuya.smart.panelcaller.check;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.panelcaller.R;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.UiInfo;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.utils.PreferencesGlobalUtil;

/**
 *  Loads the panel UI info for the scene given in the launch bundle
 */
public class SceneSourceCheck extends BaseClickDeal<DeviceBean> {
    @SuppressLint("TuyaBusinessDestroy")
    Business mBusinessReq;
    /**
     * Launch extras, from which the scene and the optional extension values are read.
     */
    Bundle mLaunchBundle;
    Activity mActivity;
    static final String SCENE_KEY = "scene";
    /**
     * Set on failure or when a success carries a body. From then on onDeal skips the request and
     * returns 2.
     */
    boolean mIsReady;

    public SceneSourceCheck(Activity activity, Bundle requestBundle){
        mLaunchBundle = requestBundle;
        mActivity = activity;
    }
    @Override
    public int onDeal(DeviceBean deviceBean) {
        // Without a device id no panel can be opened, so the user is told and the click stops.
        if(deviceBean == null || TextUtils.isEmpty(deviceBean.getDevId())){
            ToastUtil.showToast(mActivity, R.string.no_device_found);
            return 4;
        }
        if(mIsReady){
            return 2;
        }
        // A scene is requested only when the bundle carries a non-empty value other than "0".
        // Otherwise the bean goes on unchanged.
        if(mLaunchBundle != null && !TextUtils.isEmpty(mLaunchBundle.getString(SCENE_KEY)) && !"0".equals(mLaunchBundle.getString(SCENE_KEY))){
            updateData(deviceBean, mLaunchBundle.getString(SCENE_KEY), false);
            // The answer arrives asynchronously and continues the click through
            // updateUIInfoToNext.
            return 0;
        }
        return 2;
    }

    /**
     * When b is true the error tip and the forwarding step are both skipped, leaving only the
     * preference cache. onDeal always passes false. mLaunchBundle must be non-null, which onDeal
     * checks before calling this.
     */
    private void updateData(final DeviceBean deviceBean, final String scene, final boolean b) {
        mBusinessReq = new Business();
        TuyaApiParams apiParams = new ApiParams("tuya.p.ui.info.get", "2.0");
        apiParams.putPostData("pid", deviceBean.getProductId());
        try {
            // Long.valueOf throws for a non-numeric scene. The catch then leaves out both scene
            // and extension, and the request still goes out with only the pid.
            apiParams.putPostData(SCENE_KEY, Long.valueOf(scene));
            if(mLaunchBundle.getString("extension") != null){
                apiParams.putPostData("extension", mLaunchBundle.getString("extension"));
            }
        } catch (Exception e) {

        }
        mBusinessReq.asyncRequest(apiParams, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, JSONObject jsonObject, String s) {
                // Marked ready even on failure so a later onDeal does not repeat the request.
                mIsReady = true;
                if(!b){
                    NetworkErrorHandler.showErrorTip(mActivity, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, JSONObject jsonObject, String s) {
                // With a null body nothing is stored and mIsReady stays false.
                if (jsonObject != null) {
                    UiInfo uiInfo = new UiInfo();
                    String ui = jsonObject.getString("ui");
                    if(!TextUtils.isEmpty(ui)){
                        uiInfo.setUi(ui);
                    }else{
                        // A missing ui value is reported to the user, but the rest of the info is
                        // still built and cached.
                        ToastUtil.showToast(mActivity,"tuya.m.device.ui.get ui is null");
                    }
                    String appRnVersion = jsonObject.getString("appRnVersion");
                    uiInfo.setRnFind(jsonObject.getBoolean("rnFind"));
                    String uiType = jsonObject.getString("type");
                    if(!TextUtils.isEmpty(appRnVersion)){
                        uiInfo.setAppRnVersion(appRnVersion);
                    }
                    if(!TextUtils.isEmpty(uiType)){
                        uiInfo.setType(uiType);
                    }
                    String phase = jsonObject.getString("phase");
                    if(!TextUtils.isEmpty(phase)){
                        uiInfo.setPhase(phase);
                    }
                    mIsReady = true;
                    // Cached per product and scene. For example, product "p1" with scene "3" gives
                    // keys "p1_3" and "p1_3_appRnVersion".
                    PreferencesGlobalUtil.set(deviceBean.getProductId() + "_" + scene, JSON.toJSON(uiInfo).toString());
                    PreferencesGlobalUtil.set(deviceBean.getProductId() + "_" + scene + "_appRnVersion", appRnVersion);
                    if(!b){
                        updateUIInfoToNext(deviceBean, uiInfo, appRnVersion);
                    }
                }
            }
        });
    }

    @Override
    public void onCancel() {
        if(mBusinessReq != null){
            // Cancels any request still pending from updateData.
            mBusinessReq.cancelAll();
        }
    }

    public void updateUIInfoToNext(DeviceBean deviceBean, UiInfo uiInfo, String appRnVersion) {
        // The JSON round trip builds a separate DeviceBean. Setting the version and UI info below
        // changes only the copy, not the bean passed in.
        String jsonData = JSON.toJSON(deviceBean).toString();
        DeviceBean cloneDeviceBean = JSON.parseObject(jsonData, DeviceBean.class);
        // An empty version leaves the value the copy already has.
        if(!TextUtils.isEmpty(appRnVersion)){
            cloneDeviceBean.setAppRnVersion(appRnVersion);
        }
        // The device bean must have a product bean for this call.
        cloneDeviceBean.getProductBean().setUiInfo(uiInfo);
        deal(cloneDeviceBean);
    }
}
