package com.tuya.smart.panel.base.event;

/**
 * Tells the remote controller's panel that its Zigbee pairing list was saved.
 */
public class ZigbeeConfigData {
}
