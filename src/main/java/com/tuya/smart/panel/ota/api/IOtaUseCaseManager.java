package com.tuya.smart.panel.ota.api;

/** The upgrade use case of a device, by the way it is reached. */
public interface IOtaUseCaseManager {
    IMeshOtaUseCase getMeshOtaUseCase(String devId);

    IWifiOtaUseCase getWifiOtaUseCase(String devId);

    IBleOtaUseCase getBleOtaUseCase(String devId);
}
