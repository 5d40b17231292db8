package com.tuya.smart.camera.base;

import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;

/** The current home's cached data (devices and their rooms), as the camera screens read it. */
public final class HomeDataManagerUtil {

    private HomeDataManagerUtil() {
    }

    public static ITuyaHomeDataManager getDataInstance() {
        return TuyaIPCSdk.getHomeProxy().getDataInstance();
    }
}
