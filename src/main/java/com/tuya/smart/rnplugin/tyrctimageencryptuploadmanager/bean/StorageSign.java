package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean;

import java.util.Map;

/**
 * Where the cloud lets a file be stored: the upload URL and the headers the upload sends (its
 * date, type and authorisation, and the file's cloudKey and localKey).
 */
public class StorageSign {
    private String url;
    private Map<String, Object> headers;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, Object> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, Object> headers) {
        this.headers = headers;
    }
}
