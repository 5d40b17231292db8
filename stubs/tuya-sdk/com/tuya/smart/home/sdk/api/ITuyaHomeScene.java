// Stand-in for the cloud SDK (not served): ITuyaHomeScene, written from its callers.
package com.tuya.smart.home.sdk.api;

public interface ITuyaHomeScene {
}
