package com.tuya.smart.homepage.energy.management.api;

import com.tuya.smart.homepage.trigger.api.impl.DefaultLifecycleListener;
import com.tuya.smart.homepage.trigger.api.listener.ITabChangedListener;

/** The energy management's part of the home fragment's lifecycle and tab changes. */
public abstract class AbsHomeEnergyManagementLogic extends DefaultLifecycleListener implements ITabChangedListener {
}
