package com.tuya.smart.family.model;

import com.tuya.smart.family.bean.DeviceInRoomBean;
import com.tuya.smart.family.bean.TRoomBean;
import java.util.ArrayList;
import java.util.List;

/** What RoomSettingModel offers its callers. */
public interface IRoomSettingModel {

    void getRoomDevice(TRoomBean bean, long contextId, ArrayList<DeviceInRoomBean> allList);

    void save(long contextId, List<DeviceInRoomBean> moveInRoomDeviceList, List<DeviceInRoomBean> moveOutRoomDeviceList);

    void updateRoom(TRoomBean bean, String newRoomName);

    void onDestroy();
}
