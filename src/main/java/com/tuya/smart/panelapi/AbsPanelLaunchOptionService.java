package com.tuya.smart.panelapi;

import android.app.Activity;
import android.os.Bundle;

import com.tuya.smart.api.service.MicroService;

/**
 * A bundle's service that adds its own values to a panel's device information before the panel starts.
 */
public abstract class AbsPanelLaunchOptionService extends MicroService {

    public abstract void addLaunchExtra(Activity activity, Bundle devInfo);
}
