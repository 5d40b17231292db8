// Stand-in for the cloud SDK (not served): TypeWrapper, written from its callers.
package com.tuya.smart.android.tangram.api;

public class TypeWrapper<T> {
}
