/*
 * Sends alarm-timer requests for a single device to the cloud API. Add and update use the
 * tuya.m.timer names at version 2.0, while remove, status change and list use the linkage timer
 * names at version 1.0; a separate call checks whether timer notices are supported. Add and update
 * send the same body: device ids, bizType 0, push flag, alias, time, loops, status, a timezone
 * derived from the device, and a JSON instruct text embedding devId and the dps value. Remove and
 * status change act on a timer id alone, and every call requires a session and answers
 * asynchronously through its ResultListener.
 */
package com.tuya.smart.panel.alarm.business;

import android.text.TextUtils;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.constant.TimerTypeEnum;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;

public class OldAlarmBussiness extends Business {

    private static final String TUYA_GW_ALARM_TIMER_ADD = "tuya.m.timer.add";

    private static final String TUYA_GW_ALARM_TIMER_UPDATE = "tuya.m.timer.update";

    private static final String TUYA_GW_ALARM_TIMER_REMOVE = "s.m.linkage.timer.remove";

    private static final String TUYA_GW_ALARM_TIMER_STATUS = "s.m.linkage.timer.status";

    private static final String TUYA_GW_ALARM_TIMER_GET_LIST = "s.m.linkage.timer.get.v2";

    private static final String TUYA_TIMER_IS_SUPPORT_NOTICE = "tuya.m.timer.support.notice";


    //添加闹钟
    public void addAlarmTimer(String bizId, String devId, AlarmTimerBean newAlarmTimer, ResultListener<Integer> resultListener) {
        TuyaApiParams apiParams = new ApiParams(TUYA_GW_ALARM_TIMER_ADD, "2.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("bizId", bizId);
        apiParams.putPostData("actionType", "device");
        apiParams.putPostData("bizType", 0);
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("id", newAlarmTimer.getId());
        apiParams.putPostData("isAppPush", newAlarmTimer.isIsAppPush());
        apiParams.putPostData("aliasName", newAlarmTimer.getAliasName());
        apiParams.putPostData("options", "");
        // The device is read from the SDK's data instance. When it is not found, no request is
        // sent and the listener is not called.
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean != null) {
            String timeZoneId = deviceBean.getTimezoneId();
            // The device's timezone id, or the phone's timezone id when that is empty, is
            // converted to a GMT form before sending.
            apiParams.putPostData("timeZone", TyCommonUtil.getTimezoneGCMById(TextUtils.isEmpty(timeZoneId) ? TyCommonUtil.getTimeZoneId() : timeZoneId));
            apiParams.putPostData("time", newAlarmTimer.getTime());
            apiParams.putPostData("loops", newAlarmTimer.getLoops());
            apiParams.putPostData("status", newAlarmTimer.getStatus());
            // devId is quoted inside the instruct text, while getValue is inserted as-is. For
            // example, device abc with value {"1":true} gives {"devId": "abc","dps":{"1":true}}.
            apiParams.putPostData("instruct", "{\"devId\": \"" + devId + "\",\"dps\":" + newAlarmTimer.getValue() + "}");

            asyncRequest(apiParams, Integer.class, resultListener);
        }
    }


    //编辑、修改闹钟
    public void updateAlarmTimer(String bizId, String devId, AlarmTimerBean newAlarmTimer, ResultListener<Boolean> resultListener) {
        // Update uses version 2.0 and, like an add, the device's timezone.
        TuyaApiParams apiParams = new ApiParams(TUYA_GW_ALARM_TIMER_UPDATE, "2.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("bizId", bizId);
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("actionType", "device");
        apiParams.putPostData("bizType", 0);
        apiParams.putPostData("id", newAlarmTimer.getId());

        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        // Unlike add, a missing device does not stop the update: a null device falls back to the
        // phone's timezone id and the request is still sent.
        String timeZoneId = deviceBean == null ? null : deviceBean.getTimezoneId();
        apiParams.putPostData("timeZone", TyCommonUtil.getTimezoneGCMById(TextUtils.isEmpty(timeZoneId) ? TyCommonUtil.getTimeZoneId() : timeZoneId));
        apiParams.putPostData("time", newAlarmTimer.getTime());

        apiParams.putPostData("loops", newAlarmTimer.getLoops());
        apiParams.putPostData("status", newAlarmTimer.getStatus());
        apiParams.putPostData("isAppPush", newAlarmTimer.isIsAppPush());
        apiParams.putPostData("aliasName", newAlarmTimer.getAliasName());
        apiParams.putPostData("options", "");
        apiParams.putPostData("instruct", "{\"devId\": \"" + devId + "\",\"dps\":" + newAlarmTimer.getValue() + "}");
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

    //删除对应的闹钟
    public void removeAlarmTimer(long ids, ResultListener<Boolean> resultListener) {
        TuyaApiParams apiParams = new ApiParams(TUYA_GW_ALARM_TIMER_REMOVE, "1.0");
        apiParams.setSessionRequire(true);
        // Removal is keyed by the timer id alone, with no device or biz id.
        apiParams.putPostData("id", ids);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

    //获取对应设备的闹钟列表
    public void getAlarmTimerList(String bizId, ResultListener<ArrayList<AlarmTimerBean>> resultListener) {
        TuyaApiParams apiParams = new ApiParams(TUYA_GW_ALARM_TIMER_GET_LIST, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("bizId", bizId);
        // This is the same list API as the group business, but with type device instead of
        // device_group and bizId passed as a string.
        apiParams.putPostData("type", "device");
        asyncArrayList(apiParams, AlarmTimerBean.class, resultListener);
    }

    //更改对应闹钟的状态
    public void updateAlarmTimerStatus(long id, int status, ResultListener<Boolean> resultListener) {
        TuyaApiParams apiParams = new ApiParams(TUYA_GW_ALARM_TIMER_STATUS, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("id", id);
        // Only the timer id and the new status value are sent.
        apiParams.putPostData("status", status);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

    public void isSupportTimerNotice(String bizId, TimerTypeEnum bizType, ResultListener<Boolean> resultListener) {
        TuyaApiParams apiParams = new ApiParams(TUYA_TIMER_IS_SUPPORT_NOTICE, "2.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("bizId", bizId);
        // DEVICE maps to bizType 0 and any other enum value, including null, maps to 1; this
        // matches the bizType 0 that add and update send for devices.
        apiParams.putPostData("bizType", bizType == TimerTypeEnum.DEVICE ? 0 : 1);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }


}
