/*
 * Per-device listener keyed by devId: it reports info updates, data point changes with sn and
 * dpId, removal, online status changes and addition.
 */
package cn.calvito.leiot.sdk.api.callback.data;

public interface IDevDataListener {
    void onDevInfoUpdate(String devId);

    void onDpUpdate(String devId, int sn, int dpId, Object val);

    void onRemoved(String devId);

    void onStatusChanged(String devId, boolean online);

    void onDeviceAdd(String devId);
}
