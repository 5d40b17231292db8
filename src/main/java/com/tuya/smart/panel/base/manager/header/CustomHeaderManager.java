/*
 * Process-wide singleton, created on first use through a holder class. It keeps one
 * ICustomHeaderView that is set from outside, and it resolves room information through the
 * AbsDevBaseInfoService registered with MicroServiceManager.
 */
package com.tuya.smart.panel.base.manager.header;

import com.tuya.device.base.info.api.AbsDevBaseInfoService;
import com.tuya.device.base.info.api.bean.RoomBean;
import com.tuya.smart.api.service.MicroServiceManager;

public class CustomHeaderManager {
    /**
     * Null until setCustomHeaderView is called; a later call replaces the earlier view.
     */
    private ICustomHeaderView iCustomHeaderView;

    private CustomHeaderManager() {}

    public static CustomHeaderManager getInstance() {
        return CustomHeaderManager.Holder.instance;
    }

    public ICustomHeaderView getCustomHeaderView() {
        return iCustomHeaderView;
    }

    /**
     * Looks the service up on every call and returns null when none is registered; otherwise it
     * delegates and returns whatever getRoomName returns.
     */
    public RoomBean getRoomBean(boolean isGroup, long id, String nameStr) {
        AbsDevBaseInfoService absDevBaseInfoService = (AbsDevBaseInfoService) MicroServiceManager.getInstance().findServiceByInterface(AbsDevBaseInfoService.class.getName());
        if (absDevBaseInfoService == null) {
            return null;
        }
        return absDevBaseInfoService.getRoomName(isGroup, id, nameStr);
    }

    public void setCustomHeaderView(ICustomHeaderView iCustomHeaderView) {
        this.iCustomHeaderView = iCustomHeaderView;
    }

    /**
     * The holder class is initialised only on the first getInstance call, and JVM class
     * initialisation creates the instance exactly once without explicit locking.
     */
    private static class Holder {
        private static final CustomHeaderManager instance = new CustomHeaderManager();
    }
}
