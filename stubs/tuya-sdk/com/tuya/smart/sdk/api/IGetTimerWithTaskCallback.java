// Stand-in for the cloud SDK (not served): IGetTimerWithTaskCallback, written from its callers.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.TimerTask;

public interface IGetTimerWithTaskCallback {
    void onError(String s, String s1);
    void onSuccess(TimerTask result);
}
