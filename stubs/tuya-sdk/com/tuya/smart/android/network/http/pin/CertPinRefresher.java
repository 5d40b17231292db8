// Stand-in for the cloud SDK (not served): CertPinRefresher, written from its callers.
package com.tuya.smart.android.network.http.pin;

public class CertPinRefresher {

    /** The result of a call that ends in success or in an error message. */
    public interface IResultCallback {
        void onSuccess();

        void onError(String error);
    }
}
