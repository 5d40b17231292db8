/*
 * Keeps a process-wide list of preloaded React Native hosts. prepareReactInstanceManager creates a
 * host, starts building its React context in the background and appends the host to the list.
 * Delegates later read the first entry, while removal and clearing destroy instance managers and
 * drop hosts. The list is a plain ArrayList with no locking.
 */
package com.tuya.smart.reactnative.preload;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.reactnative.config.BundleConfig;
import com.tuya.smart.reactnative.nativehost.BaseTYReactNativeHost;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TYReactCacheInstanceManager {

    /**
     * Holder idiom: INSTANCE is created the first time getInstance touches this class, and JVM
     * class initialization guarantees that creation happens once.
     */
    public static class Holder {
        final static TYReactCacheInstanceManager INSTANCE = new TYReactCacheInstanceManager();
    }

    public static TYReactCacheInstanceManager getInstance() {
        return Holder.INSTANCE;
    }

    List<BaseTYReactNativeHost> mCache = new ArrayList<>();

    private TYReactCacheInstanceManager() {
    }

    public void clearReactInstanceManager() {
        for (BaseTYReactNativeHost host : mCache) {
            if (host != null && host.getReactInstanceManager() != null){
                host.getReactInstanceManager().destroy();
            }
        }
        mCache.clear();
    }

    public BaseTYReactNativeHost getReactInstanceManager() {
        /**
         * 目前实现为单例模式，直接取出 index = 0 即可
         */
        return mCache.get(0);
    }

    public void prepareReactInstanceManager(Activity currentActivity,
                                            BundleConfig bundleConfig,
                                            Bundle extra) {
        // Marking the config as preloaded sends BaseTYReactDelegate to the cached instance manager
        // and stops it from clearing the host on destroy.
        bundleConfig.setPreLoad(true);
        ReactNativeHost nativeHost = new PreTYReactNativeHost(currentActivity, bundleConfig, extra, new BaseTYReactNativeHost.ReactModuleExceptionHandler() {
            @Override
            public void onError(Exception e) {
                L.e(PreTYReactNativeHost.class.getSimpleName(), e.getMessage());
            }
        });
        nativeHost.getReactInstanceManager().createReactContextInBackground();
        mCache.add((BaseTYReactNativeHost) nativeHost);
    }

    /**
     * Destroys the given manager, then drops every cached host whose manager is that same object.
     * hasInstance is checked first because ReactNativeHost.getReactInstanceManager creates a
     * manager on demand.
     */
    public void removeReactInstanceManager(ReactInstanceManager instanceManager) {
        instanceManager.destroy();
        // the cache holds hosts, so drop the host owning this instance manager
        Iterator<BaseTYReactNativeHost> iterator = mCache.iterator();
        while (iterator.hasNext()) {
            BaseTYReactNativeHost host = iterator.next();
            if (host != null && host.hasInstance() && host.getReactInstanceManager() == instanceManager) {
                iterator.remove();
            }
        }
    }
}
