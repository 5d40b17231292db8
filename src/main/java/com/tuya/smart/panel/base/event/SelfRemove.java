package com.tuya.smart.panel.base.event;

/**
 * Posted on the SDK's event bus when the user removes the device or group from its own panel, so
 * the panel does not also show the "removed elsewhere" tip.
 */
public class SelfRemove {
}
