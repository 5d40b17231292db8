// Stand-in for the cloud SDK (not served): BleActivatorBean, written from its callers.
package com.tuya.smart.sdk.bean;

public class BleActivatorBean {
}
