package com.tuya.smart.clearcache.api;

import android.content.Context;

import com.tuya.smart.api.service.MicroService;

/**
 * The service that empties the app's caches and tells their size (ClearCacheServiceImpl).
 */
public abstract class ClearCacheService extends MicroService {
    public abstract void clearCache(Context context);

    public abstract String getCacheSize(Context context);
}
