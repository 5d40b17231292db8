package com.tuya.smart.map;

import com.tuya.smart.api.service.MicroService;

/**
 * The AMap bundle's service; its presence tells the panels that a map package is there.
 */
public abstract class AbsAmapService extends MicroService {
}
