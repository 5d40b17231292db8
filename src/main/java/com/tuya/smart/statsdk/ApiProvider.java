package com.tuya.smart.statsdk;

import com.tuya.smart.android.network.business.BusinessResult;
import com.tuya.smart.statsdk.utils.Log;

/**
 * What the stat SDK takes from the host app: the clock, the store's key, the device id, a log
 * and the upload of a report.
 */
public interface ApiProvider {

    Long getCurrentTimeStamp();

    String getDBKey();

    String getDeviceId();

    Log getLog();

    void onDestroy();

    BusinessResult<Boolean> reportLog(String data);
}
