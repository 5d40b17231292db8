package com.tuya.smart.family.main.view.api.view;

/** What its presenter shows on the screen. */
public interface IMapView {

    void saveAddressFail(String errorCode, String errorMsg);

    void saveAddressSuc();
}
