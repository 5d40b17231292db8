/*
 * Uploads statistics log data through the encrypted m.hades.app.real.time.log API, version 1.0.
 */
package com.tuya.smart.statsdk;

import com.tuya.smart.android.base.EncryptApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.android.network.business.BusinessResult;

class StatBusiness extends Business {

    public static final String API_REPORT_LOG = "m.hades.app.real.time.log";

    public BusinessResult<Boolean> reportLog(String data) {
        TuyaApiParams apiParams = new EncryptApiParams(API_REPORT_LOG, "1.0");
        // The payload is the single post field data, and the reply is parsed as a Boolean.
        apiParams.putPostData("data", data);
        return syncRequest(apiParams, Boolean.class);
    }

}
