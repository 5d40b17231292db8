package com.tuya.smart.panel.custom.service.api;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.panelcaller.check.BaseClickDeal;

/**
 * The custom panel bundle's service: a first step put before every device panel's checks, and its
 * settings reloaded when the home page's config changes. The bundle is not in the app, so nothing
 * registers it and the panels open through their own checks.
 */
public abstract class AbsCustomPanelService extends MicroService {
    public abstract BaseClickDeal generateFirstDeviceClickDeal();

    public abstract void reloadConfig();
}
