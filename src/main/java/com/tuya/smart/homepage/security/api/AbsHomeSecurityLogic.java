package com.tuya.smart.homepage.security.api;

import com.tuya.smart.homepage.trigger.api.impl.DefaultLifecycleListener;
import com.tuya.smart.homepage.trigger.api.listener.ITabChangedListener;

/** The security entrance's part of the host fragment's lifecycle and tab changes. */
public abstract class AbsHomeSecurityLogic extends DefaultLifecycleListener implements ITabChangedListener {
}
