package com.tuya.smart.rntab.api;

import com.tuya.smart.api.service.MicroService;

/** The panel tab bundle's service, looked up by this name (none is in the tree). */
public abstract class AbsPanelTabService extends MicroService implements IPanelTabService {
}
