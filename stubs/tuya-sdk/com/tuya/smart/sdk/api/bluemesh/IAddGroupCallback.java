// Stand-in for the cloud SDK (not served): IAddGroupCallback, written from its callers.
package com.tuya.smart.sdk.api.bluemesh;

public interface IAddGroupCallback {
}
