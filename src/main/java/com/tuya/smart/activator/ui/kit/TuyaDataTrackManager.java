/*
 * Passes tracking data to the AutoTrackBusinessService that the micro-service registry returns. It
 * also offers a singleton that is created lazily through a holder class.
 */
package com.tuya.smart.activator.ui.kit;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.tracker.api.AutoTrackBusinessService;

import java.util.Map;

public class TuyaDataTrackManager {

    public static TuyaDataTrackManager getInstance() {
        return SingletonClassInstance.instance;
    }

    /**
     * This method is static, so it needs no instance. If no service is registered under the
     * interface's class name, the data is dropped without any error.
     */
    public static void uploadTrackData(Map<String, Object> data) {
        AutoTrackBusinessService trackBusinessService = (AutoTrackBusinessService) MicroServiceManager.getInstance().
                findServiceByInterface(AutoTrackBusinessService.class.getName());
        if (trackBusinessService != null) {
            trackBusinessService.setTrackerBusiness(data);
        }
    }

    /**
     * The JVM initialises this holder only on the first getInstance call, so creation is lazy and
     * needs no explicit locking.
     */
    private static class SingletonClassInstance {
        private static final TuyaDataTrackManager instance = new TuyaDataTrackManager();
    }

    private TuyaDataTrackManager() {
    }
}
