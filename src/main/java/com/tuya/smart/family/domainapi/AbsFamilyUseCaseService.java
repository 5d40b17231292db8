package com.tuya.smart.family.domainapi;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.family.domainapi.usecase.IFamilyRoomUseCase;
import com.tuya.smart.family.domainapi.usecase.IFamilyUseCase;

/** The service that hands out the family and room use cases (bundles_services.json). */
public abstract class AbsFamilyUseCaseService extends MicroService {

    public abstract IFamilyUseCase getFamilyUseCase();

    public abstract IFamilyRoomUseCase getRoomUseCase();
}
