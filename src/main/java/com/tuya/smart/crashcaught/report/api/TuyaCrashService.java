package com.tuya.smart.crashcaught.report.api;

import android.content.Context;

import com.tuya.smart.api.service.MicroService;

import java.util.Map;

/**
 * The crash reporting service the bundles look up by its class name; nothing in the tree implements
 * it, so its callers skip reporting when it is absent.
 */
public abstract class TuyaCrashService extends MicroService {
    public abstract void reportJavaCrash(Context context, Map<String, Object> extra);

    public abstract void reportError(Context context, Map<String, Object> extra);

    public abstract void reportJavaCrashForRn(Context context, String info, Map<String, Object> extra);

    public abstract void reportGlobalParams(String params);
}
