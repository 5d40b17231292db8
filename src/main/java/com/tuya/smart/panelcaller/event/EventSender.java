/*
 * Builds panel event objects and posts them on the TuyaSmartSdk event bus: one carrying the pid
 * and i18n time when a panel opens, and an empty one when panel loading is cancelled.
 */
package com.tuya.smart.panelcaller.event;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.panelcaller.event.type.PaneOpenEventModel;
import com.tuya.smart.panelcaller.event.type.PanelLoadCancelEventModel;

public final class EventSender {
    private EventSender(){}

    public static void notifyPanelOpen(String pid, long i18nTime) {
        Object paneOpenEventModel = new PaneOpenEventModel(pid, i18nTime);
        send(paneOpenEventModel);
    }

    private static void send(Object event) {
        TuyaSmartSdk.getEventBus().post(event);
    }

    public static void sendPanelCancelEvent() {
        Object cancel = new PanelLoadCancelEventModel();
        send(cancel);
    }
}
