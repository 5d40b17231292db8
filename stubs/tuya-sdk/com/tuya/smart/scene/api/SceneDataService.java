// Stand-in for the cloud SDK (not served): SceneDataService, written from its callers.
package com.tuya.smart.scene.api;

public class SceneDataService implements java.io.Serializable {
    public Boolean getAutoStatus(String arg0) { return null; }
}
