// Stand-in for the cloud SDK (not served): CloudZigbeeGroupCreateBean, written from its callers.
package com.tuya.smart.sdk.bean;

public class CloudZigbeeGroupCreateBean {
}
