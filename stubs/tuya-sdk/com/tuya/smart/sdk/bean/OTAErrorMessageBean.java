// Stand-in for the cloud SDK (not served): OTAErrorMessageBean, written from its callers.
package com.tuya.smart.sdk.bean;

public class OTAErrorMessageBean implements java.io.Serializable {
    private Object text;
    private Object title;

    @SuppressWarnings("unchecked")
    public <T> T getText() { return (T) text; }
    @SuppressWarnings("unchecked")
    public <T> T getTitle() { return (T) title; }
}
