// Stand-in for the cloud SDK (not served): FunctionListBean, written from its callers.
package com.tuya.smart.home.sdk.bean.scene;

public class FunctionListBean {
}
