// Stand-in for the cloud SDK (not served): IGetGroupAlarmCallback, written from its callers.
package com.tuya.smart.sdk.api;

import com.tuya.smart.android.device.bean.AlarmTimerBean;
import java.util.ArrayList;

public interface IGetGroupAlarmCallback {
    void onError(String errorCode, String errorMessage);
    void onSuccess(ArrayList<AlarmTimerBean> alarmTimerBeans);
}
