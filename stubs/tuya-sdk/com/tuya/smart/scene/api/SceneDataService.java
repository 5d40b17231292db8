// Stand-in for the cloud SDK (not served): SceneDataService, written from its callers.
package com.tuya.smart.scene.api;

public class SceneDataService extends com.tuya.smart.api.service.MicroService implements java.io.Serializable {
    public Boolean getAutoStatus(String arg0) { return null; }
}
