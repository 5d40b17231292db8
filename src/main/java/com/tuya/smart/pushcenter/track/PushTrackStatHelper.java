/*
 * Static entry point for push-registration tracking: it finds whichever AbsTrackStatService
 * implementation is registered and forwards the token and provider to it, doing nothing if none is
 * registered.
 */
package com.tuya.smart.pushcenter.track;

import com.tuya.smart.api.MicroContext;

public class PushTrackStatHelper {
    public static void trackRegister(String pushToken, String pushProvider) {
        AbsTrackStatService trackStatService = (AbsTrackStatService) MicroContext.getServiceManager().
                findServiceByInterface(AbsTrackStatService.class.getName());
        if (trackStatService != null) {
            trackStatService.trackRegister(pushToken, pushProvider);
        }

    }
}
