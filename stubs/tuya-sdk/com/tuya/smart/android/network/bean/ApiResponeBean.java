// Stand-in for the cloud SDK (not served): ApiResponeBean, written from its callers.
package com.tuya.smart.android.network.bean;

public class ApiResponeBean implements java.io.Serializable {
    private Object api;
    private Object result;

    @SuppressWarnings("unchecked")
    public <T> T getApi() { return (T) api; }
    @SuppressWarnings("unchecked")
    public <T> T getResult() { return (T) result; }
}
