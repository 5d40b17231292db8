package com.tuya.smart.commonbiz.api.family;

/** Registered with the family service to hear of caches updated when the network comes back. */
public interface CacheUpdatedOnNetChangedObserver {
}
