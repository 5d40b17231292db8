// Stand-in for the cloud SDK (not served): ITuyaUserAggregationPlugin, written from its callers.
package com.tuya.sdk.user.api;

import com.tuya.smart.sdk.api.ITuyaUser;

public interface ITuyaUserAggregationPlugin {
    /** The signed-in user (the SDK's user instance). */
    default ITuyaUser getUserCoreManager() { return com.tuya.smart.home.sdk.TuyaHomeSdk.getUserInstance(); }
    default ITuyaUser getUserCommonManager() { return com.tuya.sdk.core.PluginManager.service(ITuyaUser.class); }
    default com.tuya.smart.interior.api.IUserDomainPlugin getUserDomainManager() { return com.tuya.sdk.core.PluginManager.service(com.tuya.smart.interior.api.IUserDomainPlugin.class); }
}
