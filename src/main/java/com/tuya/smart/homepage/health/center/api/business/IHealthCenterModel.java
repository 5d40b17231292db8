package com.tuya.smart.homepage.health.center.api.business;

/** The health centre entrance's model. */
public interface IHealthCenterModel {
    void checkHealthCenterEntrance(HealthCenterResultListener listener);

    void getHealthCenterEntranceInfo(String productIds, HealthCenterPanelInfoResultListener listener);
}
