package com.tuya.smart.tyrctpanelmanager.inject.api;

/**
 * What the SDK injects into the panel manager (a plug-in of the SDK's PluginManager); nothing in the app
 * calls it yet.
 */
public interface ITYRCTPanelManagerInject {
}
