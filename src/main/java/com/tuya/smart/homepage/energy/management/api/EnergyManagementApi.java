package com.tuya.smart.homepage.energy.management.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.tuya.smart.homepage.energy.management.api.business.EnergyManagementResultListener;

/** What the home page asks of the energy management plug-in. */
public interface EnergyManagementApi {
    void checkHomeEnergyManagementEntrance(long homeId, EnergyManagementResultListener listener);

    void gotoHomeEnergyManagement(Activity context);

    AbsHomeEnergyManagementLogic provideHomeEnergyManagerLogic(Fragment fragment);

    void registerEnergyManagementIconVisibilityListener(VisibilityListener listener);

    void unregisterEnergyManagementIconVisibilityListener(VisibilityListener listener);
}
