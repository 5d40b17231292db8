package com.tuya.smart.businessinject.api.cache;

import com.tuya.smart.businessinject.api.bean.SubSpaceBean;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/** Device and mesh caches of a relation (home), looked up by its gid. */
public interface ITYRelationCacheByGid {
    List<BlueMeshBean> getMeshListByGid(long gid);

    List<DeviceBean> getDeviceListByGid(long gid);

    List<DeviceBean> getShareDeviceList(long gid);

    /** The room of the home that holds the device, or null. */
    SubSpaceBean getSubSpaceByDevice(long gid, String devId);

    /** The room of the home that holds the group, or null. */
    SubSpaceBean getSubSpaceByGroup(long gid, long groupId);

    /** Whether the cache holds the home. */
    boolean hasSpaceByGid(long gid);
}
