// Stand-in for the cloud SDK (not served): ITuyaBlueMesh, written from its callers.
package com.tuya.smart.sdk.api.bluemesh;

import com.tuya.smart.sdk.api.IResultCallback;

public interface ITuyaBlueMesh {
    default void multicastDps(String arg0, String arg1, String arg2, IResultCallback arg3) { com.tuya.smart.home.sdk.LocalCloud.notSupported("multicastDps", arg0, arg1, arg2, arg3); }
    default void publishDps(String arg0, String arg1, String arg2, IResultCallback arg3) { com.tuya.smart.home.sdk.LocalCloud.notSupported("publishDps", arg0, arg1, arg2, arg3); }
    default void removeMeshSubDev(String arg0, IResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("removeMeshSubDev", arg0, arg1); }
}
