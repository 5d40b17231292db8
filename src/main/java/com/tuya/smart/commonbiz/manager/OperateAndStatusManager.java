package com.tuya.smart.commonbiz.manager;

import com.tuya.smart.sdk.api.IResultCallback;

/**
 * Controls one device or group and listens to its status; subclasses pick the path (cloud, mesh).
 * mDataCache is the bean the manager was last given.
 */
public abstract class OperateAndStatusManager<T> {

    protected T mDataCache;

    public OperateAndStatusManager(T bean) {
        mDataCache = bean;
    }

    public abstract void onDestroy();

    public abstract void publishDps(String dps, IResultCallback callback);

    protected abstract void register(T bean);

    public void updateData(T bean) {
        mDataCache = bean;
    }
}
