package com.tuya.smart.homepage.health.center.api.business;

import com.tuya.smart.sdk.bean.ProductBean;

/** The health centre panel's product (its UI and i18n time). */
public interface HealthCenterPanelInfoResultListener {
    void onSuccess(ProductBean productBean);

    void onError(String errorCode, String errorMsg);
}
