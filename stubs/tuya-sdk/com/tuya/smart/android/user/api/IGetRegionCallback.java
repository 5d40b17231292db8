// Stand-in for the cloud SDK (not served): IGetRegionCallback, written from its callers.
package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.Region;

public interface IGetRegionCallback {
    void onError(String s, String s1);
    void onSuccess(Region region);
}
