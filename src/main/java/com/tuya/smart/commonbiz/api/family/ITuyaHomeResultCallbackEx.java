package com.tuya.smart.commonbiz.api.family;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

/** A home detail callback that also tells whether the home came from the local cache. */
public abstract class ITuyaHomeResultCallbackEx implements ITuyaHomeResultCallback {

    public abstract void onSuccess(HomeBean bean, boolean isLoadFromLocalCache);

    @Override
    public void onSuccess(HomeBean bean) {
        onSuccess(bean, false);
    }
}
