package com.tuya.smart.tuyatangramapi;

import com.tuya.smart.api.service.MicroService;

/**
 * The app's remote configuration (service table): values under a path such as "oem:config",
 * each read with the default that applies when the configuration does not hold it.
 */
public abstract class TangramApiService extends MicroService {

    public abstract Path path(String path);

    /** The values under one path. */
    public interface Path {
        boolean valueBoolean(String key, boolean defaultValue);

        String valueString(String key, String defaultValue);
    }
}
