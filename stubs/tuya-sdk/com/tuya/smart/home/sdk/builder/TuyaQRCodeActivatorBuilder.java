// Stand-in for the cloud SDK (not served): TuyaQRCodeActivatorBuilder, written from its callers.
package com.tuya.smart.home.sdk.builder;

public class TuyaQRCodeActivatorBuilder implements java.io.Serializable {
    private String uuid;

    public TuyaQRCodeActivatorBuilder setUuid(String arg0) { this.uuid = arg0; return this; }
}
