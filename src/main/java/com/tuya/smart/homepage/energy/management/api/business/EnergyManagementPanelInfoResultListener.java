package com.tuya.smart.homepage.energy.management.api.business;

import com.tuya.smart.sdk.bean.ProductBean;

/** The energy management panel's product (its UI and i18n time). */
public interface EnergyManagementPanelInfoResultListener {
    void onSuccess(ProductBean productBean);

    void onError(String errorCode, String errorMsg);
}
