// Stand-in for the cloud SDK (not served): ApiBean, written from its callers.
package com.tuya.smart.android.network.bean;

public class ApiBean {
}
