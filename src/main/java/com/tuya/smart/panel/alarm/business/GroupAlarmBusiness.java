/*
 * Sends alarm-timer requests for a device group to the cloud API: add, update and list. Each
 * request is tagged with type device_group and keyed by the group's bizId, and each requires a
 * session. Add and update build the same body: a timezone string, time, loops, status, and a JSON
 * instruct text that embeds the group id and the timer's dps value. Results arrive asynchronously
 * through the given ResultListener: an Integer for add, a Boolean for update and a list of
 * AlarmTimerBean for the list call.
 */
package com.tuya.smart.panel.alarm.business;

import android.text.TextUtils;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.util.ArrayList;

public class GroupAlarmBusiness extends Business {

    /**
     * These are the API names for add, update and list; all three are called at version 1.0.
     */
    private static final String TUYA_GW_ALARM_TIMER_ADD = "s.m.linkage.timer.add.v2";

    private static final String TUYA_GW_ALARM_TIMER_UPDATE = "s.m.linkage.timer.update.v2";

    private static final String TUYA_GW_ALARM_TIMER_GET_LIST = "s.m.linkage.timer.get.v2";

    //添加闹钟
    public void addAlarmTimer(long bizId, AlarmTimerBean newAlarmTimer, ResultListener<Integer> resultListener) {
        TuyaApiParams apiParams = new ApiParams(TUYA_GW_ALARM_TIMER_ADD, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("bizId", bizId);
        apiParams.putPostData("type", "device_group");
        // Use the signed-in user's timezone id converted to a GMT form; when it is empty, fall
        // back to the phone's own timezone.
        String timeZoneId = TuyaHomeSdk.getUserInstance().getUser().getTimezoneId();
        if (TextUtils.isEmpty(timeZoneId)) {
            apiParams.putPostData("timeZone", TyCommonUtil.getTimeZone());
        } else {
            apiParams.putPostData("timeZone", TyCommonUtil.getTimezoneGCMById(timeZoneId));
        }

        apiParams.putPostData("time", newAlarmTimer.getTime());
        apiParams.putPostData("loops", newAlarmTimer.getLoops());
        apiParams.putPostData("status", newAlarmTimer.getStatus());
        // The instruct text is built by concatenation, so getValue must already be valid JSON. For
        // example, bizId 12 and value {"1":true} give {"groupId": 12,"dps":{"1":true}}.
        apiParams.putPostData("instruct", "{\"groupId\": " + bizId + ",\"dps\":" + newAlarmTimer.getValue() + "}");
        asyncRequest(apiParams, Integer.class, resultListener);
    }

    //编辑、修改闹钟
    public void updateAlarmTimer(long bizId, AlarmTimerBean newAlarmTimer, ResultListener<Boolean> resultListener) {
        TuyaApiParams apiParams = new ApiParams(TUYA_GW_ALARM_TIMER_UPDATE, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("bizId", bizId);
        apiParams.putPostData("type", "device_group");
        // The timer id selects which existing timer the update applies to.
        apiParams.putPostData("id", newAlarmTimer.getId());
        // Like an add, prefer the user's timezone id, turned into a GMT offset string; when it is
        // empty, fall back to the phone's timezone.
        String timeZoneId = TuyaHomeSdk.getUserInstance().getUser().getTimezoneId();
        if (TextUtils.isEmpty(timeZoneId)) {
            apiParams.putPostData("timeZone", TyCommonUtil.getTimeZone());
        } else {
            apiParams.putPostData("timeZone", TyCommonUtil.getTimezoneGCMById(timeZoneId));
        }
        apiParams.putPostData("time", newAlarmTimer.getTime());


        apiParams.putPostData("loops", newAlarmTimer.getLoops());
        apiParams.putPostData("status", newAlarmTimer.getStatus());
        apiParams.putPostData("instruct", "{\"groupId\": " + bizId + ",\"dps\":" + newAlarmTimer.getValue() + "}");
        asyncRequest(apiParams, Boolean.class, resultListener);

    }

    //获取对应群组的闹钟列表
    public void getGroupAlarmTimerList(long bizId, ResultListener<ArrayList<AlarmTimerBean>> resultListener) {
        TuyaApiParams apiParams = new ApiParams(TUYA_GW_ALARM_TIMER_GET_LIST, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("bizId", bizId);
        apiParams.putPostData("type", "device_group");
        // asyncArrayList parses the response as a list of AlarmTimerBean before handing it to the
        // listener.
        asyncArrayList(apiParams, AlarmTimerBean.class, resultListener);
    }
}
