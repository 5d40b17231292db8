// Stand-in for the cloud SDK (not served): the SDK's cache of a relation's (home's) data, answering
// from the local cloud's homes as the phone holds them.
package com.tuya.smart.home.sdk;

import com.tuya.smart.businessinject.api.cache.ITYRelationCacheByGid;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

public class LocalRelationCache implements ITYRelationCacheByGid {
    @Override
    public List<BlueMeshBean> getMeshListByGid(long gid) {
        HomeBean home = LocalCloud.get().cachedHome(gid);
        return home == null ? null : home.getMeshList();
    }

    @Override
    public List<DeviceBean> getDeviceListByGid(long gid) {
        HomeBean home = LocalCloud.get().cachedHome(gid);
        return home == null ? null : home.getDeviceList();
    }
}
