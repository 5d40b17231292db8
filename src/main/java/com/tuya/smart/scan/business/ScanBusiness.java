/*
 * Sends a scanned code string to the cloud QR parse API, version 4.0, as the post field code, and
 * delivers the parsed ScanBean or the failure to the caller's listener asynchronously.
 */
package com.tuya.smart.scan.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.syteno.stencil.bean.scan.ScanBean;

public class ScanBusiness extends Business {
    private static final String API_SCAN_PARSE = "tuya.m.qrcode.parse";

    public void parseScanResult(String data, ResultListener<ScanBean> listener) {
        TuyaApiParams params = new ApiParams(API_SCAN_PARSE, "4.0");
        params.putPostData("code", data);
        asyncRequest(params, ScanBean.class, listener);
    }
}
