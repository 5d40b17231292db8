/*
 * Process-wide singleton that hands out mesh, Wi-Fi and BLE OTA use cases for a device by
 * delegating to whichever AbsOtaUseCaseService is registered with MicroContext.
 */
package com.tuya.smart.panel.ota;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.panel.ota.api.IBleOtaUseCase;
import com.tuya.smart.panel.ota.api.IMeshOtaUseCase;
import com.tuya.smart.panel.ota.api.IOtaUseCaseManager;
import com.tuya.smart.panel.ota.api.IWifiOtaUseCase;

public class OtaUseCaseManager implements IOtaUseCaseManager {

    /**
     * Holder idiom: INSTANCE is created when the holder class is first initialised, on the first
     * getInstance call. JVM class initialisation guarantees this happens exactly once across
     * threads.
     */
    private static class InstanceViewHolder {
        private static final OtaUseCaseManager INSTANCE = new OtaUseCaseManager();
    }

    public static OtaUseCaseManager getInstance() {
        return InstanceViewHolder.INSTANCE;
    }

    private OtaUseCaseManager() {

    }

    @Override
    public IMeshOtaUseCase getMeshOtaUseCase(String devId) {
        // The service is looked up on every call rather than cached. When none is registered the
        // result is null, so callers must handle a missing use case; the Wi-Fi and BLE getters
        // below behave the same way.
        AbsOtaUseCaseService service = MicroContext.findServiceByInterface(AbsOtaUseCaseService.class.getName());
        if (service != null) {
            return service.getMeshOtaUseCase(devId);
        }
        return null;
    }

    @Override
    public IWifiOtaUseCase getWifiOtaUseCase(String devId) {
        AbsOtaUseCaseService service = MicroContext.findServiceByInterface(AbsOtaUseCaseService.class.getName());
        if (service != null) {
            return service.getWifiOtaUseCase(devId);
        }
        return null;
    }

    @Override
    public IBleOtaUseCase getBleOtaUseCase(String devId) {
        AbsOtaUseCaseService service = MicroContext.findServiceByInterface(AbsOtaUseCaseService.class.getName());
        if (service != null) {
            return service.getBleOtaUseCase(devId);
        }
        return null;
    }

}
