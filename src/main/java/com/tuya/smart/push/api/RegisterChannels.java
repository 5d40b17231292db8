/*
 * Sends push register and unregister requests through the URL router. Each public method passes a
 * fixed route path, and gotoAction builds a UrlBuilder on the application context with an action
 * extra of register or unregister, then executes it. Methods come in register and unregister pairs
 * per route.
 */
package com.tuya.smart.push.api;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;

public class RegisterChannels {
    /**
     * The route path is used as given; which handler receives it is decided by the router.
     */
    private static void gotoAction(String path, String action) {
        UrlBuilder thingPanel = new UrlBuilder(MicroContext.getApplication(), path);
        thingPanel.putString("action", action);
        UrlRouter.execute(thingPanel);
    }

    private static void registePush(String path) {
        gotoAction(path, "register");
    }

    /**
     * Public, unlike registePush, so callers can unregister any route path by string.
     */
    public static void unRegistePush(String path) {
        gotoAction(path, "unregister");
    }

    /**
     * registUmeng, registXG and registMqttCompensation are not reachable through
     * ChannelRegister.registChannel and must be called directly.
     */
    public static void registUmeng() {
        registePush("umengAction");
    }

    public static void unRegistUmeng() {
        unRegistePush("umengAction");
    }

    public static void registTuyaPushAggregation() {
        registePush("tuyaPushAggregationAction");
    }

    public static void unRegistTuyaPushAggregation() {
        unRegistePush("tuyaPushAggregationAction");
    }

    public static void registXG() {
        registePush("XGAction");
    }

    public static void unRegistXG() {
        unRegistePush("XGAction");
    }

    public static void registFCM() {
        registePush("fcmAction");
    }

    public static void unRegistFCM() {
        unRegistePush("fcmAction");
    }

    public static void registVivo() {
        registePush("vivoAction");
    }

    public static void unRegistVivo() {
        unRegistePush("vivoAction");
    }

    public static void registOppo() {
        registePush("oppoAction");
    }

    public static void unRegistOppo() {
        unRegistePush("oppoAction");
    }

    public static void registHuaweiPush() {
        registePush("huaweiPushAction");
    }

    public static void unRegistHuaweiPush() {
        unRegistePush("huaweiPushAction");
    }

    public static void registMiPush() {
        registePush("miPushAction");
    }

    public static void unRegistMiPush() {
        unRegistePush("miPushAction");
    }

    public static void registerTuyaPush() {
        registePush("tuyaPushAction");
    }

    public static void unRegistTuyaPush() {
        unRegistePush("tuyaPushAction");
    }

    public static void registMqttCompensation() {
        registePush("mqttCompensationAction");
    }

    public static void unRegistMqttCompensation() {
        unRegistePush("mqttCompensationAction");
    }


}
