// Stand-in for the cloud SDK (not served): ITuyaGroupPlugin, written from its callers.
package com.tuya.smart.interior.api;

import com.tuya.smart.sdk.api.ITuyaGroup;

public interface ITuyaGroupPlugin {
    default ITuyaGroupCache getGroupCacheInstance() { return new ITuyaGroupCache() {}; }
    default ITuyaGroup newGroupInstance(long arg0) { return com.tuya.smart.home.sdk.TuyaHomeSdk.newGroupInstance(arg0); }
}
