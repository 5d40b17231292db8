/*
 * Listener told the MAC address of a proxy device once the connection succeeds.
 */
package cn.calvito.leiot.sdk.api.callback.miveren;

public interface LeMiveRenConnectProxyDeviceCallback {
    void onConnectSuccess(String mac);
}
