package cn.calvito.leiot.smart.event;

import cn.calvito.leiot.smart.LeIoTSdk;

/**
 * Posts the SDK's own status events on its event bus.
 */
public class BaseEventSender {

    public static void sendForeGroundStatus(boolean isForeground) {
        if (LeIoTSdk.getEventBus() != null) {
            LeIoTSdk.getEventBus().post(new ForeGroundStatusModel(isForeground));
        }
    }
}
