/*
 * Sub-device add listener: it answers a boolean for each discovered DeviceBean and is told when an
 * add succeeds.
 */
package cn.calvito.leiot.sdk.api.callback.lemesh;

import cn.calvito.leiot.data.bean.DeviceBean;

public interface LeMeshAddDeviceCallback {
    boolean foundNewSubDevice(DeviceBean deviceBean);

    void onAddSudDeviceSuccess(DeviceBean deviceBean);

}
