package com.tuya.smart.panelapi;

import com.tuya.smart.api.service.MicroService;

/** The panels' lifecycle, for bundles that follow a panel's life (service table). */
public abstract class AbsPanelLifecycleService extends MicroService {
    public abstract void addPanelLifecycleListener(PanelLifecycleListener listener);

    public abstract void removePanelLifecycleListener(PanelLifecycleListener listener);
}
