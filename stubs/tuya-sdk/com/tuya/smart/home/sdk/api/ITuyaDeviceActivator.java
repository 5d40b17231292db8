// Stand-in for the cloud SDK (not served): ITuyaDeviceActivator, written from its callers.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaGwActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaQRCodeActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaMultiModeActivator;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator;
import com.tuya.smart.home.sdk.builder.TuyaAutoConfigActivatorBuilder;

public interface ITuyaDeviceActivator {
    default <T> T getActivatorDeviceInfo(String arg0, Object arg1, Object arg2, ITuyaDataCallback arg3) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getActivatorDeviceInfo", arg0, arg1, arg2, arg3); return null; }
    default void getActivatorToken(long arg0, Object arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getActivatorToken", arg0, arg1); }
    default ITuyaCameraDevActivator newCameraDevActivator(TuyaCameraActivatorBuilder arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newCameraDevActivator", arg0.getListener()); return com.tuya.sdk.core.PluginManager.service(ITuyaCameraDevActivator.class); }
    default <T> T newGwActivator(TuyaGwActivatorBuilder arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newGwActivator", arg0); return null; }
    default <T> T newGwSubDevActivator(TuyaGwSubDevActivatorBuilder arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newGwSubDevActivator", arg0); return null; }
    default ITuyaActivator newEZWifiConfigDevActivator(ActivatorBuilder arg0) { return newMultiActivator(arg0); }
    default ITuyaActivator newAutoConfigDevActivator(TuyaAutoConfigActivatorBuilder arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newAutoConfigDevActivator", arg0.getListener()); return com.tuya.sdk.core.PluginManager.service(ITuyaActivator.class); }
    default ITuyaActivator newGatewayRouterDevActivator(TuyaAutoConfigActivatorBuilder arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newGatewayRouterDevActivator", arg0.getListener()); return com.tuya.sdk.core.PluginManager.service(ITuyaActivator.class); }
    default ITuyaLightningActivator newLightningActivator() { return com.tuya.sdk.core.PluginManager.service(ITuyaLightningActivator.class); }
    default <T> T newActivator(ActivatorBuilder arg0) { return newMultiActivator(arg0); }
    default <T> T newMultiActivator(ActivatorBuilder arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newMultiActivator", arg0); return null; }
    default ITuyaMultiModeActivator newMultiModeActivator() { return com.tuya.sdk.core.PluginManager.service(ITuyaMultiModeActivator.class); }
    default ITuyaActivator newQRCodeDevActivator(TuyaQRCodeActivatorBuilder arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newQRCodeDevActivator", arg0.getListener()); return com.tuya.sdk.core.PluginManager.service(ITuyaActivator.class); }
    default ITuyaGwActivator newTuyaGwActivator() { return com.tuya.sdk.core.PluginManager.service(ITuyaGwActivator.class); }
}
