package com.tuya.smart.message;

import com.tuya.smart.safety.SafetyRouteConstants;

/** The message center's routes: a target ("message_details", ...) as a link of the app's scheme. */
public class MessageRouterConstants {

    public static String getUri(String target) {
        return SafetyRouteConstants.getUri(target);
    }
}
