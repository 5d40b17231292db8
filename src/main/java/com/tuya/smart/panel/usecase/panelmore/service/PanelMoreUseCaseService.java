package com.tuya.smart.panel.usecase.panelmore.service;

import com.tuya.smart.api.service.MicroService;

/** The panel bundle's answer whether the signed-in user administers a device's home. */
public abstract class PanelMoreUseCaseService extends MicroService {
    public abstract boolean isAdmin(String devId);
}
