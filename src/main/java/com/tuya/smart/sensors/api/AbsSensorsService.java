package com.tuya.smart.sensors.api;

import com.tuya.smart.api.service.MicroService;

/**
 * The sensors service that bundles look up (implemented by com.tuya.smart.sensors.SensorsService).
 */
public abstract class AbsSensorsService extends MicroService implements ISensorsService {
}
