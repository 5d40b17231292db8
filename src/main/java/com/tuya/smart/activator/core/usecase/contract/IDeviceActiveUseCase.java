package com.tuya.smart.activator.core.usecase.contract;

import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder;

/** One pairing mode's run. */
public interface IDeviceActiveUseCase {
    void start(TyDeviceActiveBuilder builder);

    void stop();
}
