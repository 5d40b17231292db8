// Stand-in for the cloud SDK (not served): IOtaListener, written from its callers.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.OTAErrorMessageBean;

public interface IOtaListener {
    void onFailure(int otaType, String errorCode, String errorMsg);
    void onFailureWithText(int otaType, String errorCode, OTAErrorMessageBean errorMessage);
    void onProgress(int otaType, int progress);
    void onStatusChanged(int status, int otaType);
    void onSuccess(int otaType);
    void onTimeout(int otaType);
}
