package com.syteno.stencil.debug;

import com.syteno.stencil.app.ApiConfig;

import com.tuya.smart.api.service.MicroService;

/** The debug settings as a service: the cloud environment a debug build chose. The app registers none (online). */
public abstract class AbstractDebugConfigService extends MicroService {
    public abstract ApiConfig.EnvConfig getEnv();
}
