// Stand-in for the cloud SDK (not served): ITuyaGwActivator, written from its callers.
package com.tuya.smart.home.sdk.api;

public interface ITuyaGwActivator {
    default <T> T newSearcher() { return null; }
}
