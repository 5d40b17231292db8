package com.tuya.smart.homepage.election.api;

import androidx.fragment.app.Fragment;

import com.tuya.smart.api.service.MicroService;

/** The election gateway bundle's service: hands out a plug-in for a home fragment, tells of the icon's visibility. */
public abstract class AbsElectionGatewayService extends MicroService {
    public abstract ElectionGatewayApi obtain(Fragment fragment);

    public abstract void registerElectionGatewayIconVisibilityListener(VisibilityListener listener);

    public abstract void unregisterElectionGatewayIconVisibilityListener(VisibilityListener listener);

    public abstract void onElectionGatewayIconVisibilityChange(int visibility);
}
