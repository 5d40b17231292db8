package com.tuya.com.personal_setting;

import com.tuya.smart.safety.SafetyRouteConstants;

/** The setting screen's routes: a menu target ("personal_info", "push_setting", "about") as a link of the app's scheme. */
public class SettingRouterConstants {

    public static String getUri(String target) {
        return SafetyRouteConstants.getUri(target);
    }
}
