// Stand-in for the cloud SDK (not served): AbsSceneRouteService, written from its callers.
package com.tuya.smart.scene.api;

public class AbsSceneRouteService implements java.io.Serializable {
    public void callbackSuccess(Object arg0, String arg1) {}
}
