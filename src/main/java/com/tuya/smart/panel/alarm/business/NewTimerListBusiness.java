/*
 * Fetches timers in two ways. The first goes through the home SDK's timer instance and merges
 * every matching task into one TimerTask filtered by category. The second calls the
 * clean-local-list API, which returns a BleTimerUTCBean for a device, optionally narrowed to timer
 * ids joined by commas. The SDK path reports through ITuyaDataCallback and the API path through
 * ResultListener.
 */
package com.tuya.smart.panel.alarm.business;

import android.text.TextUtils;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.device.enums.TimerDeviceTypeEnum;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.alarm.bean.BleTimerUTCBean;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.ArrayList;
import java.util.List;

public class NewTimerListBusiness extends Business {
    private static final String UTC_TIMER_LIST = "tuya.m.timer.clean.local.list";

    /**
     * Joins ids with commas and no spaces, so [a, b, c] gives a,b,c; a null or empty list gives an
     * empty string.
     */
    private String getIdString(List<String> timerIds) {
        String content = "";
        if (timerIds == null || timerIds.size() == 0)
            return content;
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < timerIds.size(); i++) {
            stringBuilder.append(timerIds.get(i));
            if (i != (timerIds.size() - 1)) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    public void getCategoryTimerList(final String category, String bizId, TimerDeviceTypeEnum deviceTypeEnum, final ITuyaDataCallback<TimerTask> newResult) {
        TuyaHomeSdk.getTimerInstance().getAllTimerList(bizId, deviceTypeEnum, new ITuyaDataCallback<List<TimerTask>>() {
            @Override
            public void onSuccess(List<TimerTask> result) {
                // A null result or a null category is reported as an error with an empty error
                // code, and nothing is merged.
                if (result == null || category == null) {
                    newResult.onError("", "result or category is null ");
                    return;
                }
                ArrayList<Timer> timers = new ArrayList<>();
                for (TimerTask timerTask : result) {
                    if(timerTask == null){
                        continue;
                    }
                    // Tasks with no category are kept along with tasks whose category matches.
                    // With category light, tasks tagged light or untagged are merged, and a task
                    // tagged fan is dropped.
                    if(TextUtils.isEmpty(timerTask.getCategory()) || category.equals(timerTask.getCategory())) {
                        timers.addAll(timerTask.getTimerList());
                    }
                }

                // All matching timers go into one new TimerTask, and only its timer list is set.
                TimerTask out = new TimerTask();
                out.setTimerList(timers);
                newResult.onSuccess(out);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                newResult.onError(errorCode, errorMessage);
            }
        });
    }


    public void getTimerInfo(String devId, List<String> timerIds, ResultListener<BleTimerUTCBean> resultListener) {
        TuyaApiParams bleTimer = new ApiParams(UTC_TIMER_LIST, "1.0");
        bleTimer.putPostData("devId", devId);
        String timerIdStr = getIdString(timerIds);
        // An empty or null id list still sends timerIds, as an empty string.
        bleTimer.putPostData("timerIds", timerIdStr);
        asyncRequest(bleTimer, BleTimerUTCBean.class, resultListener);
    }

    /**
     * This is the same request as getTimerInfo, but it sends no timerIds parameter.
     */
    public void getTimerList(String devId, ResultListener<BleTimerUTCBean> resultListener) {
        TuyaApiParams bleTimer = new ApiParams(UTC_TIMER_LIST, "1.0");
        bleTimer.putPostData("devId", devId);
        asyncRequest(bleTimer, BleTimerUTCBean.class, resultListener);
    }
}
