package com.tuya.smart.dashboard.api;

import com.tuya.smart.api.service.MicroService;

/** The home page's dashboard (the weather of the current family's place), told when a family's place changes (service table). */
public abstract class AbsDashboardService extends MicroService {
    public abstract void onFamilyLocationChanged(double lat, double lon, String name, String locationAdCode,
                                                 String locationCityCode, String region);
}
