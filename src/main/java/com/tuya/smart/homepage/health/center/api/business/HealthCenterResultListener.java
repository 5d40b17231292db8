package com.tuya.smart.homepage.health.center.api.business;

/** The answer of the health centre entrance check: whether it shows, and its panel's product id. */
public interface HealthCenterResultListener {
    void onSuccess(boolean isShow, String pId);

    void onError(String errorCode, String errorMessage);
}
