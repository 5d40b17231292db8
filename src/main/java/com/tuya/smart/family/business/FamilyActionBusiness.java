/*
 * Tells other modules about family changes by looking up their micro-services on each call: the
 * homepage service when a family is created, and the dashboard service when a family's location
 * changes. If a service isn't registered, the call does nothing.
 */
package com.tuya.smart.family.business;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.dashboard.api.AbsDashboardService;
import com.tuya.smart.homepage.api.AbsHomepageService;

public class FamilyActionBusiness {
    public void sendAddFamilyEvent() {
        AbsHomepageService absHomepageService = (AbsHomepageService) MicroServiceManager.getInstance().findServiceByInterface(AbsHomepageService.class.getName());
        if (absHomepageService != null) {
            absHomepageService.onCreateFamilySuccess();
        }
    }

    public void sendChangeFamilyLocationEvent(long homeId, double lat, double lon, String name, String locationAdCode, String locationCityCode, String region) {
        AbsDashboardService service = (AbsDashboardService) MicroServiceManager.getInstance().findServiceByInterface(AbsDashboardService.class.getName());
        if (service != null) {
            // homeId is not forwarded; the dashboard service receives only the location fields.
            service.onFamilyLocationChanged(lat, lon, name, locationAdCode, locationCityCode, region);
        }
    }
}
