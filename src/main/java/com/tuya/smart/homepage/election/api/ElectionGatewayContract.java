package com.tuya.smart.homepage.election.api;

import android.app.Activity;

/** The election gateway entrance of the home page: its view (the home fragment) and presenter. */
public interface ElectionGatewayContract {

    interface View<P extends Presenter> {
        void setPresenter(P presenter);

        /** {@link android.view.View#VISIBLE} or {@link android.view.View#GONE}. */
        void isShowElectionGatewayEntrance(int visibility);
    }

    interface Presenter {
        void start();

        void checkHomeElectionGatewayEntrance(long homeId);

        void gotoHomeElectionGateway(Activity context);

        void requestHideEnergyManagementEntrance();

        void requestShowElectionGatewayEntrance();
    }
}
