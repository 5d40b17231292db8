package com.tuya.smart.family.model;

import com.tuya.smart.family.bean.TRoomBean;
import java.util.List;

/** What RoomManageModel offers its callers. */
public interface IRoomManageModel {

    void getRooms(long contextId);

    void saveRooms(long contextId, List<TRoomBean> roomBeans);

    void getDefaultFamilyBean();

    void deleteRoom(long contextId, TRoomBean bean);

    void onDestroy();
}
