// Stand-in for the cloud SDK (not served): DpsParseBean, written from its callers.
package com.tuya.smart.android.blemesh.bean;

public class DpsParseBean {
}
