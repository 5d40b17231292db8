// Stand-in for the cloud SDK (not served): the group cache, answered from the in-memory LocalCloud.
package com.tuya.smart.interior.api;

import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

public interface ITuyaGroupCache {
    default GroupBean getGroupBean(long groupId) { return LocalCloud.get().group(groupId); }

    default List<DeviceBean> getDeviceBeanList(long groupId) {
        GroupBean g = getGroupBean(groupId);
        return g == null ? new ArrayList<>() : g.getDeviceBeans();
    }
}
