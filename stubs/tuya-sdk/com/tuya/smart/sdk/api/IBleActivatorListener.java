// Stand-in for the cloud SDK (not served): IBleActivatorListener, written from its callers.
package com.tuya.smart.sdk.api;

public interface IBleActivatorListener {
}
