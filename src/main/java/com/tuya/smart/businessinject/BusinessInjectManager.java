/*
 * Singleton entry point that hands out device-core services registered with PluginManager. The
 * cache proxy and the lifecycle service fall back to built-in implementations when none is
 * registered.
 */
package com.tuya.smart.businessinject;

import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.businessinject.api.IBusinessInjectorEntrance;
import com.tuya.smart.businessinject.api.IClearable;
import com.tuya.smart.businessinject.api.ITYDeviceCoreCacheProxy;
import com.tuya.smart.businessinject.api.ITYSdkLifecycle;
import com.tuya.smart.businessinject.api.cache.ITYRelationCacheByGid;

public class BusinessInjectManager implements IBusinessInjectorEntrance, IClearable {

    /**
     * The holder class is initialised on first call, so the instance is created lazily and exactly
     * once under the JVM's class-init locking.
     */
    public static BusinessInjectManager getInstance(){
        return BusinessInjectManager.InnerBusinessInjectManager.mInstance;
    }

    @Override
    public ITYDeviceCoreCacheProxy getDeviceCoreCache() {
        // Looked up on every call. When no service is registered, a new
        // InnerDeviceCoreCacheProxyImpl is created each time.
        ITYDeviceCoreCacheProxy proxy = PluginManager.service(ITYDeviceCoreCacheProxy.class);
        if (proxy == null) {
            proxy = new InnerDeviceCoreCacheProxyImpl();
        }
        return proxy;
    }

    @Override
    public ITYRelationCacheByGid getRelationCacheByGid() {
        // No fallback exists here, so the result is null when no service is registered.
        return PluginManager.service(ITYRelationCacheByGid.class);
    }

    @Override
    public ITYSdkLifecycle getSdkLifecycler() {
        ITYSdkLifecycle lifecycle = PluginManager.service(ITYSdkLifecycle.class);
        //未注册服务时兼容此情况，使用内置实现
        if (lifecycle == null) {
            lifecycle = new InnerDeviceCoreLifeCycler();
        }
        return lifecycle;
    }

    private BusinessInjectManager(){}

    private static class InnerBusinessInjectManager {
        private static final BusinessInjectManager mInstance = new BusinessInjectManager();
    }

    @Override
    public void onDestroy() {

    }
}
