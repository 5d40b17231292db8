/*
 * Singleton that returns the panel-manager inject service from PluginManager on every
 * managerInject call; nothing is cached here.
 */
package com.tuya.smart.tyrctpanelmanager.inject.api;

import com.tuya.sdk.core.PluginManager;

public class TYRCTPanelManagerInjectManager implements ITYRCTPanelManagerInjectPlugin {

    public static TYRCTPanelManagerInjectManager getInstance() {
        return InnerTYRCTPanelManagerInjectManager.mInstance;
    }

    /**
     * The holder class is initialized on the first getInstance call, so the instance is built once
     * and only when first needed.
     */
    private static class InnerTYRCTPanelManagerInjectManager {
        private static final TYRCTPanelManagerInjectManager mInstance = new TYRCTPanelManagerInjectManager();
    }

    private TYRCTPanelManagerInjectManager() {
    }

    @Override
    public ITYRCTPanelManagerInject managerInject() {
        return PluginManager.service(ITYRCTPanelManagerInject.class);
    }
}
