package com.tuya.smart.personal;

import android.app.Activity;

import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.safety.SafetyRouteConstants;

/**
 * The personal center's routes: a menu target ("about", "setting", ...) as a link of the app's
 * scheme, and opening the settings screen.
 */
public class RouterConstants {

    public static String getUri(String target) {
        return SafetyRouteConstants.getUri(target);
    }

    public static void goSetting(Activity activity) {
        UrlRouter.execute(activity, getUri("setting"));
    }
}
