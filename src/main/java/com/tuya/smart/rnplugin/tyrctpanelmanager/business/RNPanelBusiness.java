/*
 * Reads and saves device properties through the inherited asyncRequest, using two versions of the
 * same two APIs. The int overloads use version 2.0 and tag the request with a bizType. The String
 * overloads use version 1.0 and identify the device by gateway id plus device id. All four
 * requests require a session and answer asynchronously, with a Map for reads and a Boolean for
 * saves.
 */
package com.tuya.smart.rnplugin.tyrctpanelmanager.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;

import java.util.Map;

public class RNPanelBusiness extends Business {

    private static final String TUYA_DEVICE_PROPERTY_GET = "s.m.dev.property.get";
    private static final String TUYA_SAVE_DEVICE_PROPERTY = "s.m.dev.property.save";

    /**
     * readType is sent as bizType under version 2.0. Which overload runs depends on whether the
     * first argument is an int or a String.
     */
    public void getDeviceProperty(int readType, String devId, ResultListener<Map> resultListener) {
        ApiParams apiParams = new ApiParams(TUYA_DEVICE_PROPERTY_GET, "2.0");
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("bizType", readType);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, Map.class, resultListener);
    }

    /**
     * saveType is sent as bizType. code and value always travel as strings, whatever the
     * property's real type is.
     */
    public void saveDeviceProperty(int saveType, String devId, String code, String value, ResultListener<Boolean> resultListener) {
        ApiParams apiParams = new ApiParams(TUYA_SAVE_DEVICE_PROPERTY, "2.0");
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("bizType", saveType);
        apiParams.putPostData("code", code);
        apiParams.putPostData("value", value);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

    /**
     * The version 1.0 read sends no bizType, only the gateway and device ids.
     */
    public void getDeviceProperty(String gwId, String devId, ResultListener<Map> resultListener) {
        ApiParams apiParams = new ApiParams(TUYA_DEVICE_PROPERTY_GET, "1.0");
        apiParams.putPostData("gwId", gwId);
        apiParams.putPostData("devId", devId);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, Map.class, resultListener);
    }

    /**
     * The version 1.0 save sends gwId in place of bizType. code and value are again sent as
     * strings.
     */
    public void saveDeviceProperty(String gwId, String devId, String code, String value, ResultListener<Boolean> resultListener) {
        ApiParams apiParams = new ApiParams(TUYA_SAVE_DEVICE_PROPERTY, "1.0");
        apiParams.putPostData("gwId", gwId);
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("code", code);
        apiParams.putPostData("value", value);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }
}
