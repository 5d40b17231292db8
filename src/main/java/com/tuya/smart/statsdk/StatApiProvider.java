/*
 * Supplies the statistics module with platform services: clock, database key, device id, logging
 * and log upload. Logging is forwarded to the common L logger, and uploading and teardown are
 * delegated to a StatBusiness owned by this provider.
 */
package com.tuya.smart.statsdk;

import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.PhoneUtil;
import com.tuya.smart.android.network.business.BusinessResult;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.statsdk.utils.Log;

class StatApiProvider implements ApiProvider {

    /**
     * Created with the provider and shared by reportLog and onDestroy.
     */
    private StatBusiness mStatBusiness = new StatBusiness();

    public StatApiProvider() {
    }

    @Override
    public Long getCurrentTimeStamp() {
        return System.currentTimeMillis();
    }

    @Override
    public String getDBKey() {
        // Reads the key stored in global preferences under the name IotOs.
        return PreferencesUtil.getGlobalPrefrencesKey("IotOs");
    }

    @Override
    public String getDeviceId() {
        return PhoneUtil.getDeviceID(TuyaSdk.getApplication());
    }

    @Override
    public Log getLog() {
        // A new adapter is built on every call, and each method passes tag and message unchanged
        // to L.
        return new Log() {

            @Override
            public void d(String tag, String msg) {
                L.d(tag, msg);
            }

            @Override
            public void e(String tag, String msg) {
                L.e(tag, msg);
            }

            @Override
            public void i(String tag, String msg) {
                L.i(tag, msg);
            }

            @Override
            public void v(String tag, String msg) {
                L.v(tag, msg);
            }
        };
    }

    @Override
    public void onDestroy() {
        mStatBusiness.onDestroy();
    }

    @Override
    public BusinessResult<Boolean> reportLog(String data) {
        return mStatBusiness.reportLog(data);
    }

}
