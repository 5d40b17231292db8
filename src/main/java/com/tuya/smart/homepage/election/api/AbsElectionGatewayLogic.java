package com.tuya.smart.homepage.election.api;

import com.tuya.smart.homepage.trigger.api.impl.DefaultLifecycleListener;
import com.tuya.smart.homepage.trigger.api.listener.ITabChangedListener;

/** The election gateway's part of the home fragment's lifecycle and tab changes. */
public abstract class AbsElectionGatewayLogic extends DefaultLifecycleListener implements ITabChangedListener {
}
