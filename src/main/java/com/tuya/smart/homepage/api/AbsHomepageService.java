package com.tuya.smart.homepage.api;

import com.tuya.smart.api.service.MicroService;

/** The home page bundle's service, found in the service table by the bundles that change its devices. */
public abstract class AbsHomepageService extends MicroService implements HomepageServiceListener {
}
