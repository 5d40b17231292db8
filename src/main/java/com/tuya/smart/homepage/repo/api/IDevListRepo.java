package com.tuya.smart.homepage.repo.api;

import com.tuya.smart.home.sdk.bean.HomeBean;

/** Where a business line's device list comes from. */
public interface IDevListRepo {

    /** Gets the current home with its devices (from the local cache too when isNeedLocalData). */
    void fetchDevList(IDevDataCallback cb, boolean isNeedLocalData);

    /** Gets the current home with its devices afresh. */
    void refreshDevList(IDevDataCallback callback);

    /** The home's data as the SDK holds it now. */
    HomeBean getDevList(long homeId);

    /** Told the home with its devices, or the error. */
    interface IDevDataCallback {
        void onError(String errorCode, String errorMsg);

        void onSuccess(HomeBean homeBean, boolean isLoadFromLocalCache);
    }
}
