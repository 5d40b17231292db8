// Stand-in for the cloud SDK (not served): ValueChangeEvent, written from its callers.
package com.tuya.smart.android.tangram.api;

public class ValueChangeEvent<T> implements java.io.Serializable {
    private Object newValue;

    @SuppressWarnings("unchecked")
    public <T> T getNewValue() { return (T) newValue; }
}
