package com.tuya.smart.family.model;

/** What NoFamilyModel offers its callers. */
public interface INoFamilyModel {

    void getWaitingFamily();

    void createFamily(String familyName);

    void onDestroy();
}
