package com.tuya.smart.familymember.model;

import com.tuya.smart.family.base.api.bean.RoomAuthBean;
import java.util.List;

/** What RoomPickModel offers its callers. */
public interface IRoomPickModel {

    void requestRoomData(long homeId, long memberId);

    void saveRoomAuthData(long homeId, long memberId, List<RoomAuthBean> roomAuthBeans);

    void onDestroy();
}
