package com.tuya.smart.activator.config.api;

import com.tuya.smart.api.service.MicroService;

/** The service (in the service table) that does the work of {@link ITyDiscover}. */
public abstract class TyDeviceDiscoverService extends MicroService implements ITyDiscover {
}
