// Stand-in for the cloud SDK (not served): StorageSign, written from its callers.
package com.tuya.sdk.user.bean;

public class StorageSign implements java.io.Serializable {
    private Object cloudkey;
    private Object endUri;
    private java.util.Map<String, String> headers;
    private String url;

    @SuppressWarnings("unchecked")
    public <T> T getCloudkey() { return (T) cloudkey; }
    @SuppressWarnings("unchecked")
    public <T> T getEndUri() { return (T) endUri; }
    public java.util.Map<String, String> getHeaders() { return headers; }
    public String getUrl() { return url; }
}
