// Stand-in for the cloud SDK (not served): ITuyaPersonalCenterPlugin, written from its callers.
package com.tuya.smart.interior.api;

public interface ITuyaPersonalCenterPlugin {
    default <T> T getPushInstance() { return null; }
}
