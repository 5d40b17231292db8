// Stand-in for the cloud SDK (not served): StorageSign, written from its callers.
package com.tuya.sdk.user.bean;

public class StorageSign implements java.io.Serializable {
    private Object cloudkey;
    private Object endUri;
    private Object headers;
    private Object url;

    @SuppressWarnings("unchecked")
    public <T> T getCloudkey() { return (T) cloudkey; }
    @SuppressWarnings("unchecked")
    public <T> T getEndUri() { return (T) endUri; }
    @SuppressWarnings("unchecked")
    public <T> T getHeaders() { return (T) headers; }
    @SuppressWarnings("unchecked")
    public <T> T getUrl() { return (T) url; }
}
