// Stand-in for the cloud SDK (not served): the SDK's cache of a relation's (home's) data, answering
// from the local cloud's homes as the phone holds them.
package com.tuya.smart.home.sdk;

import com.tuya.smart.businessinject.api.bean.SubSpaceBean;
import com.tuya.smart.businessinject.api.cache.ITYRelationCacheByGid;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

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

    @Override
    public List<DeviceBean> getShareDeviceList(long gid) {
        HomeBean home = LocalCloud.get().cachedHome(gid);
        return home == null ? null : home.getSharedDeviceList();
    }

    @Override
    public SubSpaceBean getSubSpaceByDevice(long gid, String devId) {
        HomeBean home = LocalCloud.get().cachedHome(gid);
        if (home == null || home.getRooms() == null) return null;
        for (RoomBean room : home.getRooms()) {
            if (room.getDeviceList() == null) continue;
            for (DeviceBean device : room.getDeviceList()) {
                if (devId != null && devId.equals(device.getDevId())) return new SubSpaceBean(room.getRoomId());
            }
        }
        return null;
    }

    @Override
    public SubSpaceBean getSubSpaceByGroup(long gid, long groupId) {
        HomeBean home = LocalCloud.get().cachedHome(gid);
        if (home == null || home.getRooms() == null) return null;
        for (RoomBean room : home.getRooms()) {
            if (room.getGroupList() == null) continue;
            for (GroupBean group : room.getGroupList()) {
                if (group.getId() == groupId) return new SubSpaceBean(room.getRoomId());
            }
        }
        return null;
    }

    @Override
    public boolean hasSpaceByGid(long gid) {
        return LocalCloud.get().cachedHome(gid) != null;
    }
}
