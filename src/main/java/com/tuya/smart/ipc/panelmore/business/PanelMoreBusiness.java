/*
 * Wraps the network Business base class to issue asynchronous API calls for the camera settings
 * panel: access point status, freeze state, share owner info, device info, the third-party control
 * list and removing a share. Each method builds ApiParams with an API name and version "1.0" and
 * adds the device id under the key that API expects. It then hands the request and the caller's
 * ResultListener to an async helper of the base class. Only some requests set the session flag.
 */
package com.tuya.smart.ipc.panelmore.business;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.camera.uiview.bean.ThirdControlBean;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.ipc.old.panelmore.bean.ShareInfoBean;

import java.util.ArrayList;

public class PanelMoreBusiness extends Business {

    public static final String TAG = "PanelMoreBusiness";
    public static final String API_SHARE_DEV_FROM = "tuya.m.sharing.sharer.resowner.find";
    public static final String API_REMOVE_SHARE_DEV = "tuya.m.sharing.sharer.remove.res";
    public static final String API_QUERY_DEV_INFO = "tuya.m.device.get";
    private static final String API_GET_PRODUCT_FREEZE ="tuya.m.device.freeze.get";
    private static final String API_AP_STATUS_GET ="tuya.m.ipc.ap.status";

    /**
     * Posts devId and requires a session; the listener is typed for a raw JSON object.
     */
    public void getAPStatus(String devId ,ResultListener<JSONObject> resultListener){
        TuyaApiParams apiParams = new ApiParams(API_AP_STATUS_GET,"1.0");
        apiParams.putPostData("devId",devId);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams,resultListener);
    }

    /**
     * Unlike getAPStatus, this request does not set the session requirement.
     */
    public void getDeviceFreeze(String devId,ResultListener<JSONObject> resultListener){
        TuyaApiParams apiParams = new ApiParams(API_GET_PRODUCT_FREEZE,"1.0");
        apiParams.putPostData("devId",devId);
        asyncRequest(apiParams,resultListener);
    }

    /**
     * The device id goes under "resId", and ShareInfoBean is passed as the type to parse the
     * response into.
     */
    public void getShareDevFromInfo(String devId, ResultListener<ShareInfoBean> resultListener) {
        L.d(TAG, "--devId--" + devId);
        TuyaApiParams apiParams = new ApiParams(API_SHARE_DEV_FROM, "1.0");
        apiParams.putPostData("resId", devId);
        asyncRequest(apiParams, ShareInfoBean.class, resultListener);
    }

    /**
     * Same device-info request pattern, with JSONObject given explicitly as the result type.
     */
    public void queryDevInfo(String devId, ResultListener<JSONObject> listener) {
        TuyaApiParams apiParams = new ApiParams(API_QUERY_DEV_INFO, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        asyncRequest(apiParams, JSONObject.class, listener);
    }

    /**
     * Takes no device id; the result is requested as a list of ThirdControlBean.
     */
    public void queryThirdControlList(ResultListener<ArrayList<ThirdControlBean>> listener){
        TuyaApiParams apiParams = new ApiParams("tuya.m.app.third.party.info", "1.0");
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, ThirdControlBean.class, listener);
    }

    /**
     * Also keyed by "resId", and the listener receives only a boolean outcome.
     */
    public void removeShareDev(String devId, ResultListener<Boolean> resultListener) {
        L.d(TAG, "--devId--" + devId);
        TuyaApiParams apiParams = new ApiParams(API_REMOVE_SHARE_DEV, "1.0");
        apiParams.putPostData("resId", devId);
        asyncRequestBoolean(apiParams, resultListener);
    }
}
