package com.tuya.smart.ipc.localphotovideo.bean;

import java.util.HashMap;
import java.util.Map;

/** Where a camera's panorama picture is uploaded: the address and the request headers to send with it. */
public class UploadUrlGetBean {
    private String url;
    private Map<String, String> headers = new HashMap<>();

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
