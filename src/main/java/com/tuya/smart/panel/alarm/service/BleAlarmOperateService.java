/*
 * Runs Bluetooth alarm timer actions for a device: add, edit, delete, switch on or off, and sync
 * the list. Each call builds a fresh model with its own SafeHandler and stores it in one of the
 * two fields, replacing any earlier one. The caller's BleAlarmCallBack gets the outcome straight
 * from that model. onDestroy only reaches the models held in the fields at that moment, that is,
 * the last one created of each kind.
 */
package com.tuya.smart.panel.alarm.service;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.panel.alarm.model.BleAlarmModel;
import com.tuya.smart.panel.alarm.model.BleAlarmSettingModel;
import com.syteno.stencil.bean.AlarmTimerWrapperBean;

public class BleAlarmOperateService {

    IBleAlarmService mBleAlarmService;
    IBleAlarmSettingService mBleAlarmSettingService;



    /**
     * The setting model gets the data point code, while the timer bean carries time, value, loops,
     * alias and the push flag; the device and group ids go on the wrapper, not on the bean.
     */
    public void addBleAlarm(Context context, String devId, long groupId, String dpcode, String time, String value,
                            String loop, String aliasName, boolean isAppPush, BleAlarmCallBack bleAlarmCallBack) {
            mBleAlarmSettingService = new BleAlarmSettingModel(context, new SafeHandler(), dpcode);
        AlarmTimerBean timerBean = new AlarmTimerBean();
        timerBean.setTime(time);
        timerBean.setValue(value);
        timerBean.setLoops(loop);
        timerBean.setAliasName(aliasName);
        timerBean.setIsAppPush(isAppPush);
        AlarmTimerWrapperBean wrapperBean = new AlarmTimerWrapperBean();
        wrapperBean.setDevId(devId);
        wrapperBean.setGroupId(groupId);
        wrapperBean.setAlarmTimerBean(timerBean);
        mBleAlarmSettingService.addTimer(wrapperBean, bleAlarmCallBack);
    }


    /**
     * Like addBleAlarm, but the timer's own id is stored with setGroupId on the timer bean and the
     * model gets an empty data point code. The numeric groupId still goes on the wrapper.
     */
    public void updateBleAlarm(Context context, String devId, long groupId, String alarmId, String time, String value,
                               String loop, String aliasName, boolean isAppPush, BleAlarmCallBack bleAlarmCallBack) {
        mBleAlarmSettingService = new BleAlarmSettingModel(context, new SafeHandler(), "");
        AlarmTimerBean timerBean = new AlarmTimerBean();
        timerBean.setGroupId(alarmId);
        timerBean.setTime(time);
        timerBean.setValue(value);
        timerBean.setLoops(loop);
        timerBean.setAliasName(aliasName);
        timerBean.setIsAppPush(isAppPush);
        AlarmTimerWrapperBean wrapperBean = new AlarmTimerWrapperBean();
        wrapperBean.setDevId(devId);
        wrapperBean.setGroupId(groupId);
        wrapperBean.setAlarmTimerBean(timerBean);
        mBleAlarmSettingService.editTimer(wrapperBean, bleAlarmCallBack);
    }

    /**
     * Only the timer id is set on the bean; it is passed to the model through setGroupId.
     */
    public void deleteBleAlarm(Context context, String devId, long groupId, String alarmId, BleAlarmCallBack bleAlarmCallBack) {
        mBleAlarmService = new BleAlarmModel(context, new SafeHandler(), "", devId, groupId);
        AlarmTimerBean timerBean = new AlarmTimerBean();
        timerBean.setGroupId(alarmId);
        mBleAlarmService.deleteTimer(timerBean, bleAlarmCallBack);
    }

    public void updateBleAlarmStatus(Context context, String devId, long groupId, String alarmId, boolean isOpen, BleAlarmCallBack bleAlarmCallBack) {
        mBleAlarmService = new BleAlarmModel(context, new SafeHandler(), "", devId, groupId);
        AlarmTimerBean timerBean = new AlarmTimerBean();
        timerBean.setGroupId(alarmId);
        // The open flag is turned into 1 for on and 0 for off before the model is asked to change
        // the timer.
        mBleAlarmService.modifyTimer(timerBean, isOpen ? 1 : 0, bleAlarmCallBack);
    }


    /**
     * The given dpId, device and group decide which timers the new model syncs; the list comes
     * back through the callback's successful method.
     */
    public void syncBleAlarmList(Context context, String devId, long groupId, String dpId, BleAlarmCallBack bleAlarmCallBack) {
        mBleAlarmService = new BleAlarmModel(context, new SafeHandler(), dpId, devId, groupId);
        mBleAlarmService.syncData(bleAlarmCallBack);
    }

    public void onDestroy() {
        if (null != mBleAlarmService) {
            mBleAlarmService.onDestroy();
        }
        if (null != mBleAlarmSettingService) {
            mBleAlarmSettingService.onDestroy();
        }
    }
}
