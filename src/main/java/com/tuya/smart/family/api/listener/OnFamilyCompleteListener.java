package com.tuya.smart.family.api.listener;

import java.util.List;

/** Told when the current family's information (name, place, rooms) has been completed. */
public interface OnFamilyCompleteListener {

    void onFamilyUpdated(long familyId, String familyName, double latitude, double longitude, String geoName, List<String> roomList);
}
