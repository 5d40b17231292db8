// Stand-in for the cloud SDK (not served): MeshClientStatusEnum, written from its callers.
package com.tuya.smart.android.blemesh.bean;

public enum MeshClientStatusEnum {
    CONNECTED;
}
