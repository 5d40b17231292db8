// Stand-in for the cloud SDK (not served): IDomainListLoadCallback, written from its callers.
package com.tuya.smart.android.network.audit.api;

public interface IDomainListLoadCallback {
    void onFinish();
}
