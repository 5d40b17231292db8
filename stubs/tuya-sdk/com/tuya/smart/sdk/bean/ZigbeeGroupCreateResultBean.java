// Stand-in for the cloud SDK (not served): ZigbeeGroupCreateResultBean, written from its callers.
package com.tuya.smart.sdk.bean;

public class ZigbeeGroupCreateResultBean {
}
