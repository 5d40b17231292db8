/*
 * Forwards a room-relation change to the registered AbsHomepageService, looked up by interface
 * name on each call, and does nothing when no such service exists.
 */
package com.tuya.smart.panel.base.action;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.homepage.api.AbsHomepageService;
import com.tuya.smart.homepage.api.HomepageServiceListener;

public final class HomeServiceManager {

    private HomeServiceManager() {

    }

    public static void onRoomRelationChanged() {
        AbsHomepageService service = (AbsHomepageService) MicroServiceManager.getInstance().findServiceByInterface(AbsHomepageService.class.getName());
        HomepageServiceListener listener = service;
        // A missing homepage service makes the notification a no-op instead of an error.
        if (listener != null) {
            listener.onRoomRelationChanged();
        }
    }
}
