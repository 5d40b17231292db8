package com.tuya.smart.family.model;

import com.tuya.smart.family.bean.FamilyBean;

/** What MapModel offers its callers. */
public interface IMapModel {

    void saveAddress(FamilyBean familyBean, String address, double lat, double lon);

    void onDestroy();
}
