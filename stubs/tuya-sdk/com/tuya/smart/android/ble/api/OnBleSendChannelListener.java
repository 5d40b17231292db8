// Stand-in for the cloud SDK (not served): OnBleSendChannelListener, written from its callers.
package com.tuya.smart.android.ble.api;

public interface OnBleSendChannelListener {
    void onFailure(int code, String message);
    void onSuccess();
}
