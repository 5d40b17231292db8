package com.tuya.smart.tyrctpanelmanager.inject.api;

/**
 * Hands out the panel manager's injection.
 */
public interface ITYRCTPanelManagerInjectPlugin {
    ITYRCTPanelManagerInject managerInject();
}
