/*
 * Wraps two cloud calls about a device's fittings, both sent with version API_V. One deletes a
 * single fitting chosen by devId, key and bizType and reports a Boolean. The other lists a
 * device's fittings parsed as AccessoryBean items. Both deliver their result asynchronously to the
 * given ResultListener.
 */
package com.tuya.smart.panel.base.accessory;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.panel.base.accessory.bean.AccessoryBean;

import java.util.ArrayList;

public class AccessoryBusiness extends Business {

    public static final String API_V = "1.0";

    /**
     * bizType is sent as an int post field along with the fitting key; the Boolean outcome comes
     * back through the listener.
     */
    public void deleteDeviceFitting(String devId,String key, int bizType, ResultListener<Boolean> listener) {
        TuyaApiParams apiParams = new ApiParams("tuya.m.device.fittings.single.delete", API_V);
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("key", key);
        apiParams.putPostData("bizType", bizType);
        asyncRequestBoolean(apiParams, listener);
    }

    /**
     * The response array is mapped to AccessoryBean through the class token passed to
     * asyncArrayList.
     */
    public void queryDeviceFittingList(String devId, ResultListener<ArrayList<AccessoryBean>> listener) {
        TuyaApiParams apiParams = new ApiParams("tuya.m.device.fittings.list", API_V);
        apiParams.putPostData("devId", devId);
        asyncArrayList(apiParams, AccessoryBean.class, listener);
    }
}
