// Stand-in for the cloud SDK (not served): GeoType, written from its callers.
package com.tuya.smart.home.sdk.bean.scene.condition;

public class GeoType implements java.io.Serializable {
    public static final String ENTER = "ENTER";
    public static final String EXIT = "EXIT";
}
