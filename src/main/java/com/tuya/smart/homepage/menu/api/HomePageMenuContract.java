package com.tuya.smart.homepage.menu.api;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.tuya.smart.homearmed.protection.api.listener.OnAlarmStatusListener;
import com.tuya.smart.homearmed.protection.api.listener.OnResultCallbackListener;
import com.tuya.smart.homepage.energy.management.api.business.EnergyManagementResultListener;

/** The home page's menu (security, energy, election gateway and camera entrances): its view and presenter. */
public interface HomePageMenuContract {

    interface View<P extends Presenter> {
        void setPresenter(P presenter);

        Fragment fragment();

        boolean doesHomeTabSelected();

        void clearCurrentMenu();

        void onSecurityEntranceVisible(boolean visible);

        void onEnergyManagementEntranceVisible(boolean visible);

        void onElectionGatewayEntranceVisible(boolean visible);

        void onIpcPreviewVisible(boolean visible);
    }

    interface Presenter {
        void start();

        void checkHomeElectionGatewayEntrance(long homeId);

        void checkHomeEnergyManagementEntrance(long homeId, EnergyManagementResultListener listener);

        void checkHomeSecurityAlarm(long homeId, OnAlarmStatusListener listener);

        void checkHomeSecurityEntrance(long homeId, OnResultCallbackListener listener);

        void checkIpcPreviewEntrance(long homeId);

        void gotoHomeElectionGateway(Activity context);

        void gotoHomeEnergyManagement(Activity context);

        void gotoHomeSecurity(Context context);

        void onDestory();

        void requestClearCurrentMenu();

        void requestShowSecurityEntrance();

        void requestHideSecurityEntrance();

        void requestShowEnergyManagementEntrance();

        void requestHideEnergyManagementEntrance();

        void requestShowElectionGatewayEntrance();

        void requestHideElectionGatewayEntrance();
    }
}
