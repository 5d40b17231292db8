// Stand-in for the cloud SDK (not served): GeofencingType, written from its callers.
package com.tuya.smart.scene.model.constant;

public class GeofencingType {
}
