// Stand-in for the cloud SDK (not served): PluginManager, written from its callers.
package com.tuya.sdk.core;

import com.tuya.smart.interior.api.ITuyaBlueMeshPlugin;

public class PluginManager {
    public static ITuyaBlueMeshPlugin service(Class arg0) { return null; }
}
