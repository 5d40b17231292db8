/*
 * Wraps two sharing API calls for one device: one looks up the sharing owner and returns it as a
 * ShareInfoBean, the other removes the share and returns a Boolean. Both log the device id, send
 * it under the key resId and complete through the caller's listener.
 */
package com.tuya.smart.ipc.old.panelmore.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.ipc.old.panelmore.bean.ShareInfoBean;

public class PanelShareBusiness extends Business {
    public static final String TAG = "PanelShareBusiness";
    public static final String API_SHARE_DEV_FROM = "tuya.m.sharing.sharer.resowner.find";
    public static final String API_REMOVE_SHARE_DEV = "tuya.m.sharing.sharer.remove.res";


    public void getShareDevFromInfo(String devId, final ResultListener<ShareInfoBean> callback) {
        L.d(TAG,"--devId--" + devId);
        TuyaApiParams apiParams = new ApiParams(API_SHARE_DEV_FROM, "1.0");
        // The device id is posted as resId, not devId as in the device-info call.
        apiParams.putPostData("resId", devId);
        asyncRequest(apiParams, ShareInfoBean.class, callback);
    }

    public void removeShareDev(String devId, final ResultListener<Boolean> callback) {
        L.d(TAG,"--devId--" + devId);
        TuyaApiParams apiParams = new ApiParams(API_REMOVE_SHARE_DEV, "1.0");
        apiParams.putPostData("resId", devId);
        // Uses asyncRequestBoolean, so the listener gets a Boolean result instead of a parsed
        // bean.
        asyncRequestBoolean(apiParams, callback);
    }
}
