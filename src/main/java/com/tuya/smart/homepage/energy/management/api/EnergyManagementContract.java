package com.tuya.smart.homepage.energy.management.api;

import android.app.Activity;

import com.tuya.smart.homepage.energy.management.api.business.EnergyManagementResultListener;

/** The energy management entrance of the home page: its view (the home fragment) and presenter. */
public interface EnergyManagementContract {

    interface View<P extends Presenter> {
        void setPresenter(P presenter);

        void showEnergyManagementEntrance();

        void hideEnergyManagementEntrance();

        boolean doesHomeTabSelected();
    }

    interface Presenter {
        void start();

        void checkHomeEnergyManagementEntrance(long homeId, EnergyManagementResultListener listener);

        void gotoHomeEnergyManagement(Activity context);

        void requestShowEnergyManagementEntrance();

        void requestHideEnergyManagementEntrance();
    }
}
