package com.tuya.smart.scene.ext.api.bridge;

import com.tuya.smart.scene.ext.api.bean.Location;

/**
 * A host's source of the phone's last location, for the weather and place conditions.
 */
public interface ISceneLocationProvider {
    Location getLocation();
}
