package com.tuya.smart.panelapi;

import com.syteno.stencil.event.type.ScanEventModel;
import com.tuya.smart.api.service.MicroService;

/** The panel bundle's service: a panel that asked for a code scan gets the scanned code through it. */
public abstract class AbsPanelService extends MicroService {
    public abstract void sendScanResult(ScanEventModel scanEventModel);
}
