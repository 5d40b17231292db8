package com.tuya.smart.family.domain;

import com.tuya.smart.family.domainapi.AbsFamilyUseCaseService;
import com.tuya.smart.family.domainapi.usecase.IFamilyRoomUseCase;
import com.tuya.smart.family.domainapi.usecase.IFamilyUseCase;

/** Hands out a new family or room use case on each call. */
public class FamilyUseCaseService extends AbsFamilyUseCaseService {

    @Override
    public IFamilyUseCase getFamilyUseCase() {
        return new FamilyUseCase();
    }

    @Override
    public IFamilyRoomUseCase getRoomUseCase() {
        return new FamilyRoomUseCase();
    }
}
