// Stand-in for the cloud SDK (not served): ValueChanged, written from its callers.
package com.tuya.smart.android.tangram.api;

public class ValueChanged<T> implements java.io.Serializable {
    public void onChanged(ValueChangeEvent<Boolean> event) {}
}
