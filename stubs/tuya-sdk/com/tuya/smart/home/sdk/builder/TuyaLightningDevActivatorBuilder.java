// Stand-in for the cloud SDK (not served): TuyaLightningDevActivatorBuilder, written from its callers.
package com.tuya.smart.home.sdk.builder;

public class TuyaLightningDevActivatorBuilder {
}
