package com.tuya.smart.homepage.health.center.api;

import android.app.Activity;

import com.tuya.smart.api.service.MicroService;

/** The health centre bundle's service: whether its entrance shows, and opening it. */
public abstract class AbsHealthCenterService extends MicroService {
    public abstract void checkHealthCenterEntrance(HealthCenterEntranceVisibleChangedListener listener);

    public abstract void gotoHealthCenterView(Activity activity);

    public abstract void onDestroy();
}
