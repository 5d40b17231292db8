// Stand-in for the cloud SDK (not served): the scene service's device look-ups, written from its
// callers, answered from the local cloud.
package com.tuya.smart.scene.api.service;

import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

public interface IExtService {
    default DeviceBean getDevice(String devId) { return LocalCloud.get().device(devId); }

    default GroupBean getGroupDevice(long groupId) { return LocalCloud.get().group(groupId); }

    default List<DeviceBean> getGroupDevices(long groupId) {
        GroupBean group = getGroupDevice(groupId);
        return group == null ? null : group.getDeviceBeans();
    }
}
