/*
 * Implements the device-info service: it checks whether the user is admin of the current home,
 * looks up the room of a device or group, and keeps a registry of position-change listeners. Home
 * and room data are read from the home SDK's data instance, and the current home id comes from the
 * family micro-service when that service is found. Listeners sit in a copy-on-write list, so
 * notifyPositionChanged walks a snapshot and listeners may register or unregister during dispatch.
 */
package com.tuya.device.base.info;

import com.tuya.device.base.info.api.AbsDevBaseInfoService;
import com.tuya.device.base.info.api.bean.PositionChangedModel;
import com.tuya.device.base.info.api.bean.RoomBean;
import com.tuya.device.base.info.api.callback.IPositionChangedListener;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.concurrent.CopyOnWriteArrayList;

public class DevBaseInfoService extends AbsDevBaseInfoService {
    private CopyOnWriteArrayList<IPositionChangedListener> positionChangedListeners = new CopyOnWriteArrayList<>();

    @Override
    public boolean getIsAdmin() {
        AbsFamilyService familyService = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        // With no family service, the lookup runs with home id 0. If no home bean comes back, the
        // user is reported as not admin.
        long homeId = 0;
        if (familyService != null) {
            homeId = familyService.getCurrentHomeId();
        }
        HomeBean homeBean = TuyaHomeSdk.getDataInstance().getHomeBean(homeId);
        if (homeBean != null)
            return homeBean.isAdmin();
        return false;
    }

    @Override
    public RoomBean getRoomName(boolean isGroup, long groupId, String devId) {
        RoomBean roomBean = null;
        com.tuya.smart.home.sdk.bean.RoomBean tuyaBean = null;
        // A groupId of -1 means "no group". A group call with -1 therefore falls back to looking
        // up the room by devId.
        if ((isGroup && groupId != -1)) {
            tuyaBean = TuyaHomeSdk.getDataInstance().getGroupRoomBean(groupId);
        } else {
            tuyaBean = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(devId);
        }
        // Only the name and id are copied into the module's own RoomBean. The method returns null
        // when the SDK reports no room.
        if (tuyaBean != null) {
            roomBean = new RoomBean();
            roomBean.setName(tuyaBean.getName());
            roomBean.setRoomId(tuyaBean.getRoomId());
        }
        return roomBean;
    }

    @Override
    public void notifyPositionChanged(PositionChangedModel model) {
        for (IPositionChangedListener listener : positionChangedListeners) {
            listener.onPositionChanged(model);
        }
    }

    @Override
    public void registerPositionChangedListener(IPositionChangedListener listener) {
        // The contains check means registering the same listener again is ignored, so each
        // listener is notified at most once per change.
        if (!positionChangedListeners.contains(listener)) {
            positionChangedListeners.add(listener);
        }
    }

    @Override
    public void unRegisterPositionChangedListener(IPositionChangedListener listener) {
        if (positionChangedListeners.contains(listener)) {
            positionChangedListeners.remove(listener);
        }
    }
}
