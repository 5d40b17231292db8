package com.tuya.smart.businessinject.api.cache;

import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/** Device and mesh caches of a relation (home), looked up by its gid. */
public interface ITYRelationCacheByGid {
    List<BlueMeshBean> getMeshListByGid(long gid);

    List<DeviceBean> getDeviceListByGid(long gid);
}
