package com.tuya.smart.panel.ota;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.panel.ota.api.IBleOtaUseCase;
import com.tuya.smart.panel.ota.api.IMeshOtaUseCase;
import com.tuya.smart.panel.ota.api.IWifiOtaUseCase;

/** The firmware upgrade bundle's service: a device's upgrade use case, by the way it is reached. */
public abstract class AbsOtaUseCaseService extends MicroService {
    public abstract IBleOtaUseCase getBleOtaUseCase(String devId);

    public abstract IMeshOtaUseCase getMeshOtaUseCase(String devId);

    public abstract IWifiOtaUseCase getWifiOtaUseCase(String devId);
}
