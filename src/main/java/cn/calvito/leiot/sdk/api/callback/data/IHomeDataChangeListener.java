/*
 * Listener that gets the full DeviceBean when a device is added, updated or deleted.
 */
package cn.calvito.leiot.sdk.api.callback.data;

import cn.calvito.leiot.data.bean.DeviceBean;

public interface IHomeDataChangeListener {
    void onDeviceAdd(DeviceBean deviceBean);

    void onDeviceUpdate(DeviceBean deviceBean);

    void onDeviceDeleted(DeviceBean deviceBean);
}
