// Stand-in for the cloud SDK (not served): IBlueMeshManager, written from its callers.
package com.tuya.smart.sdk.api.bluemesh;

public interface IBlueMeshManager {
    default <T> T requestUpgradeInfo(String arg0, IRequestUpgradeInfoCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("requestUpgradeInfo", arg0, arg1); return null; }
}
