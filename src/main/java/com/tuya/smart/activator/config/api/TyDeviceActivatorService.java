package com.tuya.smart.activator.config.api;

import com.tuya.smart.api.service.MicroService;

/** The service (in the service table) that does the work of {@link ITyActivator}. */
public abstract class TyDeviceActivatorService extends MicroService implements ITyActivator {
}
