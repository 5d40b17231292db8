// Stand-in for the cloud SDK (not served): BusinessErrorHelper, written from its callers.
package com.tuya.smart.android.network.util;

public class BusinessErrorHelper implements java.io.Serializable {
    /**
     * The kind of a request's error code, as the error tips show it: 2 the cloud could not serve the
     * request (the local cloud's NOT_SUPPORTED answers), -1 an answer of the cloud's business (the caller's
     * own message). The local cloud needs no network and no certificate, so their kinds (1, 3) never arise.
     */
    public static int getErrorTypeByCode(String code) {
        return "API_NOT_SUPPORTED".equals(code) || "NOT_SUPPORTED".equals(code) ? 2 : -1;
    }
}
