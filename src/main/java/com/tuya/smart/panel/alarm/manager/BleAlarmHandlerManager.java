/*
 * Turns the outcome of a BLE alarm operation into Handler messages and callback results. Callers
 * share one AtomicInteger holding the current operation, one of the ACTION_ constants. Each result
 * method reads that value and picks the message code for the operation. It sends the message
 * through the given SafeHandler and, on the failure and success paths, resets the value to
 * ACTION_NULL. The optional BleAlarmCallBack is also told the outcome, either as a numeric failure
 * kind or as the resulting data. Refresh results are always posted, but they end the shared
 * operation only when it is a sync.
 */
package com.tuya.smart.panel.alarm.manager;

import android.os.Bundle;
import android.os.Message;

import androidx.annotation.Nullable;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.panel.alarm.service.BleAlarmCallBack;
import com.syteno.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class BleAlarmHandlerManager {



    /**
     * handlerUnConnect sends this code. A failure or success method whose action matches no case
     * also ends up sending a Message whose what is 0.
     */
    public static final int MSG_DISCONNECT = 0;
    /**
     * These values go in the shared AtomicInteger. The handlers below switch on them and put
     * ACTION_NULL back when an operation finishes.
     */
    public static final int ACTION_NULL = 0x01;//无任何动作
    public static final int ACTION_DELETE = 0x02;//当前操作删除
    public static final int ACTION_MODIFY = 0x03;//当前操作修改
    public static final int ACTION_SYNC = 0x04;//当前操作传感器端闹钟和云端联同步
    public static final int ACTION_ADD = 0x05;//当前操作传感器端新建
    public static final int ACTION_EDIT = 0x06;//当前操作传感器端编辑


    /**
     * Handles a failure reported by the cloud. The message code depends on the pending action, and
     * the callback always receives failure kind 1 with errorMsg.
     */
    public void handlerCloudFail(SafeHandler deviceHandler, BleAlarmCallBack callback, AtomicInteger action, String errorCode, String errorMsg, @Nullable AlarmTimerBean alarmTimerBean) {
        // This blank Message (what 0) is what gets sent when the action is ACTION_NULL or any
        // value without a case.
        Message message = new Message();
        switch (action.get()) {
            case ACTION_DELETE:
                message = MessageUtil.getCallFailMessage(98, errorCode, errorMsg);
                break;
            case ACTION_MODIFY:
                message = MessageUtil.getCallFailMessage(96, errorCode, errorMsg, alarmTimerBean);
                break;
            case ACTION_SYNC:
                // A failed sync posts only code 92 with no error details, so errorCode and
                // errorMsg reach nobody but the callback.
                message = MessageUtil.getMessage(92);
                break;
            case ACTION_ADD:
                message = MessageUtil.getCallFailMessage(13, errorCode, errorMsg);
                break;
            case ACTION_EDIT:
                message = MessageUtil.getCallFailMessage(15, errorCode, errorMsg);
                break;
        }
        // The action is cleared whatever it was, so a later operation starts from ACTION_NULL.
        action.set(ACTION_NULL);
        deviceHandler.sendMessage(message);
        if (callback != null) {
            callback.fail(1, errorMsg);
        }
    }

    /**
     * Handles a failure reported by the device itself. There is no ACTION_SYNC case here, so a
     * sync failing this way posts the blank what-0 message.
     */
    public void handlerDeviceFail(SafeHandler deviceHandler, BleAlarmCallBack callback, AtomicInteger action, String errorCode, String errorMsg) {
        Message message = new Message();
        switch (action.get()) {
            case ACTION_DELETE:
                message = MessageUtil.getCallFailMessage(94, String.valueOf(errorCode), errorMsg);
                break;
            case ACTION_MODIFY:
                message = MessageUtil.getCallFailMessage(93, String.valueOf(errorCode), errorMsg);
                break;
            case ACTION_ADD:
                message = MessageUtil.getCallFailMessage(18, String.valueOf(errorCode), errorMsg);
                break;
            case ACTION_EDIT:
                message = MessageUtil.getCallFailMessage(19, String.valueOf(errorCode), errorMsg);
                break;
        }
        action.set(ACTION_NULL);
        deviceHandler.sendMessage(message);
        if (callback != null) {
            // The error code is compared as text with REQUEST_TIME_OUT. For example, "205112"
            // gives failure kind 3 and any other code gives kind 2.
            if (String.valueOf(BleProtocolManager.REQUEST_TIME_OUT).equals(errorCode)) {
                callback.fail(3, errorMsg);
            } else {
                callback.fail(2, errorMsg);
            }
        }
    }

    /**
     * Code 100 with a Result is sent for every refresh failure. Only a pending sync is also
     * closed, by sending 92, failing the callback with kind 1 and clearing the action; any other
     * action stays as it was.
     */
    public void handlerRefreshFail(SafeHandler deviceHandler, BleAlarmCallBack callback, AtomicInteger action, String errorCode, String errorMsg) {
        Result result = new Result();
        result.errorCode = errorCode;
        result.error = errorMsg;
        Message message = new Message();
        message.what = 100;
        message.obj = result;
        deviceHandler.sendMessage(message);
        if (action.get() == ACTION_SYNC) {
            deviceHandler.sendMessage(MessageUtil.getMessage(92));
            if (callback != null) {
                callback.fail(1, errorMsg);
            }
            action.set(ACTION_NULL);
        }
    }

    /**
     * The refreshed list is always posted as code 99. When a sync is pending, the same list also
     * goes to the callback and the sync is closed; otherwise the action is left untouched.
     */
    public void handlerRefreshSuccessful(SafeHandler deviceHandler, BleAlarmCallBack callback, AtomicInteger action, ArrayList<AlarmTimerBean> array) {
        Message message = new Message();
        message.what = 99;
        Bundle bundle = new Bundle();
        // AlarmModel.refreshData uses this same bundle key, so whoever reads code 99 handles cloud
        // and BLE refreshes alike.
        bundle.putParcelableArrayList("key_refresh_data", array);
        message.setData(bundle);
        deviceHandler.sendMessage(message);
        if (action.get() == ACTION_SYNC) {
            deviceHandler.sendMessage(MessageUtil.getMessage(92));
            if (callback != null) {
                callback.successful(array);
            }
            action.set(ACTION_NULL);
        }
    }

    /**
     * Single-timer actions send their code with timerBean and give the callback null. Only a sync
     * hands over the list.
     */
    public void handlerSuccessful(SafeHandler deviceHandler, BleAlarmCallBack callback, AtomicInteger action, @Nullable AlarmTimerBean timerBean, @Nullable List<AlarmTimerBean> list) {
        Message message = new Message();
        switch (action.get()) {
            case ACTION_DELETE:
                message = MessageUtil.getMessage(97, timerBean);
                if (callback != null) {
                    callback.successful(null);
                }
                break;
            case ACTION_MODIFY:
                message = MessageUtil.getMessage(95, timerBean);
                if (callback != null) {
                    callback.successful(null);
                }
                break;
            case ACTION_ADD:
                message = MessageUtil.getMessage(12, timerBean);
                if (callback != null) {
                    callback.successful(null);
                }
                break;
            case ACTION_EDIT:
                message = MessageUtil.getMessage(14, timerBean);
                if (callback != null) {
                    callback.successful(null);
                }
                break;
            case ACTION_SYNC:
                message = MessageUtil.getMessage(92);
                if (callback != null) {
                    callback.successful(list);
                }
                break;
        }
        // The callback runs inside the switch, so it fires before the action is reset and before
        // the message is queued.
        action.set(ACTION_NULL);
        deviceHandler.sendMessage(message);
    }

    /**
     * Unlike the other methods, this one leaves the shared action unchanged. The callback gets
     * failure kind 0 with an empty message.
     */
    public void handlerUnConnect(SafeHandler deviceHandler, BleAlarmCallBack callback) {
        deviceHandler.sendMessage(MessageUtil.getMessage(MSG_DISCONNECT));
        if (callback != null) {
            callback.fail(0, "");
        }
    }


}
