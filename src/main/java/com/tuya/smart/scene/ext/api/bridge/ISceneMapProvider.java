package com.tuya.smart.scene.ext.api.bridge;

import android.app.Activity;

/**
 * A host's map screen, where a place for a condition is picked.
 */
public interface ISceneMapProvider {
    void openMapActivity(Activity activity, MapDataCallback callback);
}
