package com.tuya.smart.homepage.energy.management.api;

import androidx.fragment.app.Fragment;

import com.tuya.smart.api.service.MicroService;

/** The energy management service: hands out a plug-in for a home fragment, tells of the icon's visibility. */
public abstract class AbsEnergyManagementService extends MicroService {
    public abstract EnergyManagementApi obtain(Fragment fragment);

    public abstract void registerEnergyManagementIconVisibilityListener(VisibilityListener listener);

    public abstract void unregisterEnergyManagementIconVisibilityListener(VisibilityListener listener);

    public abstract void onEnergyManagementIconVisibilityChange(int visibility);
}
