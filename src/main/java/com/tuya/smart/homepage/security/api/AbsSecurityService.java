package com.tuya.smart.homepage.security.api;

import androidx.fragment.app.Fragment;

import com.tuya.smart.api.service.MicroService;

/** The home page's security service: hands out a plug-in for a fragment, tells of the icon's visibility. */
public abstract class AbsSecurityService extends MicroService {
    public abstract SecurityApi obtain(Fragment fragment);

    public abstract void registerSecurityIconVisibilityListener(VisibilityListener listener);

    public abstract void unregisterSecurityIconVisibilityListener(VisibilityListener listener);

    public abstract void onSecurityIconVisibilityChange(int visibility);
}
