package com.tuya.smart.familymember.model;

/** What BaseRightModel offers its callers. */
public interface IRightSettingModel {

    void queryRoomAuthInfo(long memberId, long homeId);

    void querySceneAuthInfo(long homeId, long memberId);
}
