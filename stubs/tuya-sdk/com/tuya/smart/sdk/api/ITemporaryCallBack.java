// Stand-in for the cloud SDK (not served): ITemporaryCallBack, written from its callers.
package com.tuya.smart.sdk.api;

public interface ITemporaryCallBack {
}
