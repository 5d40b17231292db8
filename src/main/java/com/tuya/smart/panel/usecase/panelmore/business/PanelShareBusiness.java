/*
 * Fetches the share-source information for a device or a group, and removes a shared group. Both
 * lookups call the API in API_SHARE_DEV_FROM and differ only in the type of resId and the resType
 * string, device or device_group. Each lookup reply is parsed into ShareInfoBean.
 */
package com.tuya.smart.panel.usecase.panelmore.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.panel.usecase.panelmore.bean.ShareInfoBean;

public class PanelShareBusiness extends Business {
    public static final String TAG = "PanelShareBusiness";
    public static final String API_SHARE_DEV_FROM = "tuya.m.sharing.sharer.resowner.find";

    /**
     * 获取设备的共享来源信息
     *
     * @param devId
     * @param listener
     */
    public void getShareDevFromInfo(String devId, Business.ResultListener<ShareInfoBean> listener) {

        L.d(TAG, "--devId--" + devId);

        TuyaApiParams apiParams = new ApiParams(API_SHARE_DEV_FROM, "1.0");
        apiParams.putPostData("resId", devId);
        apiParams.putPostData("resType", "device");
        asyncRequest(apiParams, ShareInfoBean.class, listener);
    }

    /**
     * 获取群组的共享来源信息
     */
    public void getShareGroupFromInfo(long groupId, Business.ResultListener<ShareInfoBean> listener) {
        L.d(TAG, "--devId--" + groupId);
        TuyaApiParams apiParams = new ApiParams(API_SHARE_DEV_FROM, "1.0");
        // groupId is posted as a long under the same resId key that holds the device id string in
        // getShareDevFromInfo.
        apiParams.putPostData("resId", groupId);
        apiParams.putPostData("resType", "device_group");
        asyncRequest(apiParams, ShareInfoBean.class, listener);
    }

    public void removeShareGroup(long groupId, Business.ResultListener<Boolean> listener) {
        L.d("Business", "--groupId--" + groupId);
        TuyaApiParams apiParams = new ApiParams("tuya.m.sharing.sharer.remove.res", "1.0");
        apiParams.putPostData("resId", groupId);
        apiParams.putPostData("resType", "device_group");
        // asyncRequestBoolean delivers the reply as a Boolean without a result class. resType
        // device_group matches the group lookup above.
        asyncRequestBoolean(apiParams, listener);
    }
}
