// Stand-in for the cloud SDK (not served): EnumSchemaBean, written from its callers.
package com.tuya.smart.android.device.bean;

public class EnumSchemaBean {
}
