/*
 * Builds and sends the cloud requests for the offline-alert feature: whether a product supports
 * it, each device's current alert status and switch, and the alert's explanatory text. It also
 * sends the request that updates a device's name or icon. Each method names a cloud API and
 * version, requires a login session, adds its post fields and passes the request to an inherited
 * async helper that parses the reply into the listener's type. The class keeps no state between
 * calls, so the methods can be called in any order.
 */
package com.tuya.smart.panel.usecase.panelmore.business;

import android.text.TextUtils;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.panel.usecase.panelmore.bean.IsSupportOffLineBean;
import com.tuya.smart.panel.usecase.panelmore.bean.OffLineStatusBean;
import com.tuya.smart.panel.usecase.panelmore.bean.OffLineWarnText;

import java.util.ArrayList;

public class BasePanelMoreBusiness extends Business {
    public static final String TAG = "PanelMoreBusiness";

    /**
     * 获取产品是否支持离线告警
     *
     * @param productId
     * @param callback
     */
    public void getIsSupportOffLine(String productId,  Business.ResultListener<IsSupportOffLineBean> callback) {
        TuyaApiParams apiParams = new ApiParams("tuya.m.linkage.dynamic.configuration", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("entityId", productId);
        // The product id goes in entityId with entityType fixed at 1, and the reply is parsed into
        // a single IsSupportOffLineBean.
        apiParams.putPostData("entityType", 1);
        asyncRequest(apiParams, IsSupportOffLineBean.class, callback);
    }

    /**
     * 获取指定设备离线告警状态
     *
     * @param devId 设备id
     * @param callback
     */
    public void getOffLineWarnStatus(String devId, Business.ResultListener<ArrayList<OffLineStatusBean>> callback) {
        TuyaApiParams apiParams = new ApiParams("tuya.m.linkage.quick.function.list", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("functionType", 2);
        // asyncArrayList is used instead of asyncRequest, so the reply arrives as a list of
        // OffLineStatusBean. functionType 2 is the same value that uploadOffLineWarnStatus sends,
        // so the read and the write refer to the same function.
        asyncArrayList(apiParams, OffLineStatusBean.class, callback);
    }

    /**
     * 获取离线告警其他信息
     *
     * @param callback
     */
    public void getOffLineWarnText(Business.ResultListener<OffLineWarnText> callback) {
        TuyaApiParams apiParams = new ApiParams("tuya.m.client.conf.get", "1.0");
        apiParams.setSessionRequire(true);
        // No post fields are added beyond the session, so this reply is not tied to any device.
        asyncRequest(apiParams, OffLineWarnText.class, callback);
    }

    /**
     * 更新设备信息，无则不更新任何信息或传null
     *
     * @param devId
     * @param name
     * @param icon
     * @param callback
     */
    public void uploadDevice(String devId, String name, String icon, Business.ResultListener<String> callback) {
        TuyaApiParams apiParams = new ApiParams("tuya.m.device.update", "1.2");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        // TextUtils.isEmpty is true for both null and "", so either value leaves the field out;
        // for example, uploadDevice(id, "", "k1", cb) posts only devId and icon.
        if (!TextUtils.isEmpty(name)) {
            apiParams.putPostData("name", name);
        }
        if (!TextUtils.isEmpty(icon)) {
            apiParams.putPostData("icon", icon);
        }
        asyncRequest(apiParams, String.class, callback);
    }

    /**
     * 上传设备离线告警开关
     *
     * @param devId
     * @param enable
     * @param callback
     */
    public void uploadOffLineWarnStatus(String devId, boolean enable, Business.ResultListener<Boolean> callback) {
        TuyaApiParams apiParams = new ApiParams("tuya.m.linkage.quick.function.switch", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("functionType", 2);
        // dpId is always 0 and functionType is always 2, matching getOffLineWarnStatus; only
        // enable changes from call to call.
        apiParams.putPostData("dpId", 0);
        apiParams.putPostData("enable", enable);
        asyncRequest(apiParams, Boolean.class, callback);
    }
}
