/*
 * Listener for connection status changes; it gets the device MAC and its new boolean status.
 */
package cn.calvito.leiot.sdk.api.callback.miveren;

public interface LeMiveRenStatusChangeCallback {
    void onConnectStatusChange(String mac, boolean newStatus);
}
