package com.tuya.smart.businessinject.api;

import com.tuya.smart.businessinject.api.cache.ITYRelationCacheByGid;

/** Entrance to the injected device core services. */
public interface IBusinessInjectorEntrance {
    ITYDeviceCoreCacheProxy getDeviceCoreCache();

    ITYRelationCacheByGid getRelationCacheByGid();

    ITYSdkLifecycle getSdkLifecycler();
}
