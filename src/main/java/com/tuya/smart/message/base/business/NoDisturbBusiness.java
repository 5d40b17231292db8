/*
 * Wraps the server APIs for alarm "do not disturb". The calls cover the overall on/off switch and
 * its status, listing and removing schedules, the devices a schedule can cover, and adding or
 * updating a schedule. Every method builds a version 1.0 ApiParams, adds its post fields and
 * returns right away. Results arrive through ResultListener: Boolean calls use
 * asyncRequestBoolean, list calls use asyncArrayList with the element class, and adding a schedule
 * parses a Long. The device list from noDisturbDeviceList is the grouped NodisturbDevicesBean data
 * shown by DeviceSelectAdapter.
 */
package com.tuya.smart.message.base.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;
import com.tuya.smart.sdk.bean.message.NodisturbDevicesBean;

import java.util.ArrayList;

public class NoDisturbBusiness extends Business {

    private static final String API_NODISTURB_SETTING = "tuya.m.device.alarm.nodisturb.setting";
    private static final String API_NODISTURB_STATUS = "tuya.m.device.alarm.nodisturb.status";
    private static final String API_NODISTURB_LIST = "tuya.m.device.alarm.nodisturb.list";
    private static final String API_NODISTURB_REMOVE = "tuya.m.device.alarm.nodisturb.remove";
    private static final String API_NODISTURB_DEVICES = "tuya.m.device.alarm.nodisturb.devices";
    private static final String API_NODISTURB_ADD_ALARM = "tuya.m.device.alarm.nodisturb.add";
    private static final String API_NODISTURB_UPDATE = "tuya.m.device.alarm.nodisturb.update";

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Turns the feature as a whole on or off through the "open" flag, separately from any single
     * schedule.
     */
    public void noDisturbSetting(boolean open, final ResultListener<Boolean> resultListener) {
        TuyaApiParams urlBuilder = new ApiParams(API_NODISTURB_SETTING, "1.0");
        urlBuilder.setSessionRequire(true);
        urlBuilder.putPostData("open", open);
        asyncRequestBoolean(urlBuilder, resultListener);
    }

    public void noDisturbStatus(final ResultListener<Boolean> resultListener) {
        TuyaApiParams urlBuilder = new ApiParams(API_NODISTURB_STATUS, "1.0");
        urlBuilder.setSessionRequire(true);
        asyncRequestBoolean(urlBuilder, resultListener);
    }

    public void getNodisturbList(final ResultListener<ArrayList<DeviceAlarmNotDisturbVO>> resultListener) {
        TuyaApiParams urlBuilder = new ApiParams(API_NODISTURB_LIST, "1.0");
        urlBuilder.setSessionRequire(true);
        asyncArrayList(urlBuilder, DeviceAlarmNotDisturbVO.class, resultListener);
    }

    /**
     * Removes one schedule by its numeric id, sent as "id".
     */
    public void removeNodisturbList(long id, final ResultListener<Boolean> resultListener) {
        TuyaApiParams urlBuilder = new ApiParams(API_NODISTURB_REMOVE, "1.0");
        urlBuilder.setSessionRequire(true);
        urlBuilder.putPostData("id", id);
        asyncRequestBoolean(urlBuilder, resultListener);
    }

    public void noDisturbDeviceList(ResultListener<ArrayList<NodisturbDevicesBean>> resultListener) {
        TuyaApiParams urlBuilder = new ApiParams(API_NODISTURB_DEVICES, "1.0");
        urlBuilder.setSessionRequire(true);
        asyncArrayList(urlBuilder, NodisturbDevicesBean.class, resultListener);
    }

    /**
     * Start time, end time, device ids and loops are sent as the caller formatted them, with no
     * parsing or checks here. The server's reply is parsed as a Long.
     */
    public void noDisturbAddAlarm(String startTime, String endTime, String devIds, String loops, ResultListener<Long> resultListener) {
        TuyaApiParams urlBuilder = new ApiParams(API_NODISTURB_ADD_ALARM, "1.0");
        urlBuilder.setSessionRequire(true);
        urlBuilder.putPostData("startTime", startTime);
        urlBuilder.putPostData("endTime", endTime);
        urlBuilder.putPostData("devIds", devIds);
        urlBuilder.putPostData("loops", loops);
        asyncRequest(urlBuilder, Long.class, resultListener);
    }

    /**
     * Sends the same four fields as noDisturbAddAlarm plus the schedule "id", and reports success
     * as a Boolean.
     */
    public void editNodisturbAlarm(long id, String startTime, String endTime, String devIds, String loops,
                                   ResultListener<Boolean> resultListener) {
        TuyaApiParams urlBuilder = new ApiParams(API_NODISTURB_UPDATE, "1.0");
        urlBuilder.putPostData("id",id);
        urlBuilder.putPostData("startTime", startTime);
        urlBuilder.putPostData("endTime", endTime);
        urlBuilder.putPostData("devIds", devIds);
        urlBuilder.putPostData("loops", loops);
        asyncRequestBoolean(urlBuilder, resultListener);
    }
}
