package com.tuya.smart.homepage.energy.management.api.business;

/** The answer of the energy management entrance check: whether the home has it, and its panel's product id. */
public interface EnergyManagementResultListener {
    void onSuccess(boolean flag, String pid);

    void onError(String errorCode, String errorMsg);
}
