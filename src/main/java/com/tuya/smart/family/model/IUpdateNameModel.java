package com.tuya.smart.family.model;

/** What UpdateNameModel offers its callers. */
public interface IUpdateNameModel {

    void onDestroy();

    void getRoomNames();

    void save(long contextId, String name);

    void updateRoomName(long id, String familyName);
}
