package com.tuya.smart.ipc.localphotovideo.bean;

import java.util.HashMap;
import java.util.Map;

/** Where a camera's panorama picture is uploaded: the address and the request headers to send with it. */
public class UploadUrlGetBean {
    private String url;
    private Map<String, String> headers = new HashMap<>();
    /** The key the file is encrypted with, the bucket and the object key it is put under. */
    private String localKey;
    private String bucket;
    private String key;

    public String getLocalKey() {
        return localKey;
    }

    public void setLocalKey(String localKey) {
        this.localKey = localKey;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
