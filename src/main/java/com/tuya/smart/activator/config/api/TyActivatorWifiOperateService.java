package com.tuya.smart.activator.config.api;

import com.tuya.smart.api.service.MicroService;

/** The service (in the service table) that does the work of {@link ITyWifiOperate}. */
public abstract class TyActivatorWifiOperateService extends MicroService implements ITyWifiOperate {
}
