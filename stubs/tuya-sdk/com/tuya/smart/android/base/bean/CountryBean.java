// Stand-in for the cloud SDK (not served): CountryBean, written from its callers.
package com.tuya.smart.android.base.bean;

public class CountryBean implements java.io.Serializable {
    private Object chinese;
    private Object code;
    private Object english;

    @SuppressWarnings("unchecked")
    public <T> T getChinese() { return (T) chinese; }
    @SuppressWarnings("unchecked")
    public <T> T getCode() { return (T) code; }
    @SuppressWarnings("unchecked")
    public <T> T getEnglish() { return (T) english; }
}
