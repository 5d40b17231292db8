package com.tuya.smart.map;

import com.tuya.smart.api.service.MicroService;

/**
 * The Google map bundle's service; its presence tells the screens that a map package is there (the
 * app has none: nothing registers it).
 */
public abstract class AbsGoogleMapService extends MicroService {
}
