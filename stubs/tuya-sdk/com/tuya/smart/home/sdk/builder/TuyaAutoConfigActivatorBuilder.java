// Stand-in for the cloud SDK (not served): TuyaAutoConfigActivatorBuilder, written from its callers.
package com.tuya.smart.home.sdk.builder;

public class TuyaAutoConfigActivatorBuilder {
}
