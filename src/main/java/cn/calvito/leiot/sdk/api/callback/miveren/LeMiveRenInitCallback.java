/*
 * Init result listener: onResult receives one of the four int constants declared here, and SUCCESS
 * is 0.
 */
package cn.calvito.leiot.sdk.api.callback.miveren;

public interface LeMiveRenInitCallback {
    int SUCCESS = 0;
    int BLUETOOTH_NOT = 1;
    int BLUETOOTH_CLOES = 2;
    int OTHER_ERROR = 3;

    void onResult(int result);
}
