/*
 * Manages do-not-disturb (DND) settings. Each public method issues one DND call on the SDK message
 * instance and reports the outcome to BaseModel's handler through resultSuccess or resultError,
 * tagged with a WHAT_ code. Only the add and edit operations report failures. The other failures
 * reach the user only as a debug toast, and only while TOAST_DEBUG is set, which the shown code
 * never does. A timer id returned by the add operation is the key that the remove and edit
 * operations take. onDestroy cancels requests on the same SDK message instance that every method
 * uses.
 */
package com.tuya.smart.message.base.model.nodisturb;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;
import com.tuya.smart.sdk.bean.message.NodisturbDevicesBean;
import com.tuya.smart.utils.ToastUtil;

import java.util.ArrayList;

public class NodisturbModel extends BaseModel implements INoDisturbModel {


    /**
     * The hundreds digit names the operation and the last digit the outcome: 1 is success and 2 is
     * failure, as in the 301/302 and 601/602 pairs.
     */
    public static final int WHAT_GET_NODISTURB_STATUS_OK = 101;
    public static final int WHAT_GET_NODISTURB_DEVICES_OK = 201;
    public static final int WHAT_ADD_NODISTURB_ALARM_OK = 301;
    public static final int WHAT_ADD_NODISTURB_ALARM_FAIL = 302;
    public static final int WHAT_GET_NODISTURB_LIST_OK = 401;
    public static final int WHAT_REMOVE_NODISTURB_OK = 501;
    public static final int WHAT_UPDATE_NODISTURB_OK = 601;
    public static final int WHAT_UPDATE_NODISTURB_FAIL = 602;
    public static final int WHAT_SET_NODISTURB_STATUS_OK = 701;
    /**
     * Used only by the debug toasts.
     */
    private Context context;
    /**
     * Gates every debug toast in this class. It is false here and never reassigned.
     */
    private boolean TOAST_DEBUG = false;

    public NodisturbModel(Context context, SafeHandler handler) {
        super(context, handler);
        this.context = context;
    }

    @Override
    public void getNoDisturbStatus() {
        TuyaHomeSdk.getMessageInstance().getDeviceDNDSetting(new ITuyaDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (TOAST_DEBUG) {
                    ToastUtil.shortToast(context, "noDisturbSetting onSuccess:" + result);
                }
                // The Boolean from the SDK is forwarded unchanged under code 101.
                resultSuccess(WHAT_GET_NODISTURB_STATUS_OK, result);
            }

            // No resultError is sent, so a listener waiting on code 101 receives nothing when the
            // call fails.
            @Override
            public void onError(String errorCode, String errorMessage) {
                if (TOAST_DEBUG) {
                    ToastUtil.shortToast(context, "noDisturbStatus onFailure");
                }
            }
        });
    }

    @Override
    public void getNoDisturbDeviceList() {
        TuyaHomeSdk.getMessageInstance().getDNDDeviceList(new ITuyaDataCallback<ArrayList<NodisturbDevicesBean>>() {
            @Override
            public void onSuccess(ArrayList<NodisturbDevicesBean> data) {
                if (TOAST_DEBUG) {
                    ToastUtil.shortToast(context, "noDisturbDeviceList onSuccess");
                }
                // The full device list is forwarded as the result object under code 201.
                resultSuccess(WHAT_GET_NODISTURB_DEVICES_OK, data);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (TOAST_DEBUG) {
                    ToastUtil.shortToast(context, "noDisturbDeviceList onFailure");
                }
            }
        });
    }

    @Override
    public void noDisturbAddAlarm(String dateIntervals, String devIds,
                                  String loopsType, String mgIds) {
        // On success the SDK returns a Long timer id. That id is what removeNodisturb and
        // editNodisturbAlarm later take to target this entry.
        TuyaHomeSdk.getMessageInstance().addDNDWithStartTime(dateIntervals, devIds, loopsType, mgIds, new ITuyaDataCallback<Long>() {
            @Override
            public void onSuccess(Long timerId) {
                if (TOAST_DEBUG) {
                    ToastUtil.shortToast(context, "noDisturbAddAlarm onSuccess");
                }
                resultSuccess(WHAT_ADD_NODISTURB_ALARM_OK, timerId);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (TOAST_DEBUG) {
                    ToastUtil.shortToast(context, "noDisturbAddAlarm onFailure");
                }
                // A failure is reported under 302 with the SDK's code and message, so the UI can
                // tell a failed add from a successful one.
                resultError(WHAT_ADD_NODISTURB_ALARM_FAIL, errorCode, errorMessage);
            }
        });
    }


    @Override
    public void getNodisturbList() {
        TuyaHomeSdk.getMessageInstance().getDNDList(new ITuyaDataCallback<ArrayList<DeviceAlarmNotDisturbVO>>() {
            @Override
            public void onSuccess(ArrayList<DeviceAlarmNotDisturbVO> result) {
                if (TOAST_DEBUG) {
                    ToastUtil.shortToast(context, "refreshList onSuccess:");
                }
                // The full list of DND entries is forwarded under code 401.
                resultSuccess(WHAT_GET_NODISTURB_LIST_OK, result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (TOAST_DEBUG) {
                    ToastUtil.shortToast(context, "refreshList onFailure");
                }
            }
        });
    }

    @Override
    public void removeNodisturb(long timerId) {
        // Success forwards the SDK's Boolean under 501. A failure is only toasted in debug mode,
        // so the caller gets no message in that case.
        TuyaHomeSdk.getMessageInstance().removeDNDWithTimerId(timerId, new ITuyaDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (TOAST_DEBUG) {
                    ToastUtil.shortToast(context, "removeNodisturbList onSuccess:");
                }
                resultSuccess(WHAT_REMOVE_NODISTURB_OK, result);
            }

            @Override
            public void onError(String code, String error) {
                if (TOAST_DEBUG) {
                    ToastUtil.shortToast(context, "removeNodisturbList onFailure:");
                }

            }
        });
    }

    @Override
    public void editNodisturbAlarm(long timerId, String dateIntervals, String devIds,
                                   String loopsType, String mgIds) {
        TuyaHomeSdk.getMessageInstance().modifyDNDWithTimerId(timerId, dateIntervals, devIds, loopsType, mgIds, new ITuyaDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (TOAST_DEBUG) {
                    ToastUtil.shortToast(context, "editNodisturbAlarm onSuccess:");
                }
                resultSuccess(WHAT_UPDATE_NODISTURB_OK, result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (TOAST_DEBUG) {
                    ToastUtil.shortToast(context, "editNodisturbAlarm onFailure:");
                }
                // Edit is the only operation besides add that reports failure, under 602.
                resultError(WHAT_UPDATE_NODISTURB_FAIL, errorCode, errorMessage);
            }
        });
    }

    @Override
    public void nodisturbSetting(final boolean open) {
        // `open` is final so the callback can send it back.
        TuyaHomeSdk.getMessageInstance().setDeviceDNDSetting(open, new ITuyaDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (TOAST_DEBUG) {
                    ToastUtil.shortToast(context, "noDisturbSetting onSuccess:" + result);
                }
                // A false result posts nothing. On true, the requested `open` value is posted
                // rather than the SDK result, so the receiver learns the state that was just set;
                // for example, calling with false posts 701 with false.
                if (result) {
                    resultSuccess(WHAT_SET_NODISTURB_STATUS_OK, open);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (TOAST_DEBUG) {
                    ToastUtil.shortToast(context, "noDisturbSetting onFailure");
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        // The cancel goes through the same message instance from TuyaHomeSdk that every request
        // above uses.
        TuyaHomeSdk.getMessageInstance().cancelAll();
    }
}
