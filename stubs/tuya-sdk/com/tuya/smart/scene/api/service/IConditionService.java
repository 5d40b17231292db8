// Stand-in for the cloud SDK (not served): IConditionService, written from its callers.
package com.tuya.smart.scene.api.service;

import com.tuya.smart.scene.api.IResultCallback;

public interface IConditionService {
    default <T> T getLocalByCoordinate(String arg0, String arg1, IResultCallback arg2) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getLocalByCoordinate", arg0, arg1, arg2); return null; }
    default <T> T getLocalCityAll(String arg0, IResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getLocalCityAll", arg0, arg1); return null; }
}
