// Stand-in for the cloud SDK (not served): ITuyaDevActivatorListener, written from its callers.
package com.tuya.smart.sdk.api;

public interface ITuyaDevActivatorListener {
}
