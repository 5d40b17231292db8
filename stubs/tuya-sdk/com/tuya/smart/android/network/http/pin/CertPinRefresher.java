// Stand-in for the cloud SDK (not served): CertPinRefresher, written from its callers.
package com.tuya.smart.android.network.http.pin;

public class CertPinRefresher {
}
