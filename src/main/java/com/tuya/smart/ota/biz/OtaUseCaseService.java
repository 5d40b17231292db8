/*
 * Supplies the OTA use case objects for Bluetooth LE, mesh and Wi-Fi devices by overriding the
 * three factory methods of AbsOtaUseCaseService. Each call builds a new use case bound to the
 * given device id, so callers never share an instance.
 */
package com.tuya.smart.ota.biz;

import com.tuya.smart.ota.biz.usecase.BleOtaUseCase;
import com.tuya.smart.ota.biz.usecase.MeshOtaUseCase;
import com.tuya.smart.ota.biz.usecase.WifiOtaUseCase;
import com.tuya.smart.panel.ota.AbsOtaUseCaseService;
import com.tuya.smart.panel.ota.api.IBleOtaUseCase;
import com.tuya.smart.panel.ota.api.IMeshOtaUseCase;
import com.tuya.smart.panel.ota.api.IWifiOtaUseCase;

public class OtaUseCaseService extends AbsOtaUseCaseService {
    @Override
    public IBleOtaUseCase getBleOtaUseCase(String devId) {
        return new BleOtaUseCase(devId);
    }

    @Override
    public IMeshOtaUseCase getMeshOtaUseCase(String devId) {
        return new MeshOtaUseCase(devId);
    }

    @Override
    public IWifiOtaUseCase getWifiOtaUseCase(String devId) {
        return new WifiOtaUseCase(devId);
    }
}
