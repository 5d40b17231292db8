package com.tuya.smart.family.model;

import java.util.List;

/** What AddFamilyModel offers its callers. */
public interface IAddFamilyModel {

    void createFamily(String familyName, double lon, double lat, String address, List<String> roomNameList);

    void updateFamily(long familyId, String familyName, double lon, double lat, String address, List<String> roomNameList, boolean completeFlag);

    void getRoomList();

    void onDestroy();
}
