package com.tuya.smart.tuyatangramapi;

import com.tuya.smart.android.tangram.api.TuyaConfig;
import com.tuya.smart.api.service.MicroService;

/**
 * The config center as a service: the configuration under a path ("oem:config",
 * "HomeBase:padwhitelist", ...). Callers fall back to their defaults when no such service is found.
 */
public abstract class TangramApiService extends MicroService {
    public abstract TuyaConfig path(String path);
}
