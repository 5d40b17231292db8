package com.tuya.smart.homepage.election.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/** What the home page asks of the election gateway plug-in. */
public interface ElectionGatewayApi {
    void checkHomeElectionGatewayEntrance(long homeId);

    void gotoHomeElectionGateway(Activity context);

    AbsElectionGatewayLogic provideHomeElectionGatewayLogic(Fragment fragment);
}
