package com.tuya.smart.bluemesh.manager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.tuya.smart.rnplugin.tyrctpanelmanager.TYRCTPanelManager;

/** The mesh panels' React Native module: the panel module, on a mesh panel's React context. */
public class TYRCTMeshPanelManager extends TYRCTPanelManager {
    public TYRCTMeshPanelManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }
}
