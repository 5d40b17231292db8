/*
 * Returns the family or room use case supplied by the registered AbsFamilyUseCaseService. The
 * service is looked up through MicroServiceManager on every call and nothing is cached, and each
 * newInstance call creates a fresh manager.
 */
package com.tuya.smart.family.domainapi;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.family.domainapi.usecase.IFamilyRoomUseCase;
import com.tuya.smart.family.domainapi.usecase.IFamilyUseCase;

public class FamilyLogicManager {

    public static FamilyLogicManager newInstance() {
        return new FamilyLogicManager();
    }

    // get family UseCase
    public IFamilyUseCase getFamilyUseCase() {
        AbsFamilyUseCaseService service = (AbsFamilyUseCaseService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyUseCaseService.class.getName());
        // Returns null when no service is registered under the AbsFamilyUseCaseService name, so
        // callers must null-check the result.
        if (service != null) {
            return service.getFamilyUseCase();
        }
        return null;
    }

    // get room UseCase
    public IFamilyRoomUseCase getRoomUseCase() {
        AbsFamilyUseCaseService service = (AbsFamilyUseCaseService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyUseCaseService.class.getName());
        if (service != null) {
            return service.getRoomUseCase();
        }
        return null;
    }

}
