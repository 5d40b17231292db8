/*
 * Wraps a caller-supplied byte body and string map into an HttpRequest for a fixed HTTPS device
 * endpoint. The map is returned from getParams, and getHeaders returns null. Both references are
 * kept exactly as passed.
 */
package com.amap.api.mapcore2d;

import java.util.Map;

public class DeviceUploadRequest extends HttpRequest {
    private Map<String, String> headers;
    private byte[] body;

    public DeviceUploadRequest(byte[] body, Map<String, String> headers) {
        this.body = body;
        this.headers = headers;
    }

    @Override
    public byte[] getPostBody() {
        return body;
    }

    @Override
    public Map<String, String> getParams() {
        return headers;
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public String getUrl() {
        return "https://adiu.amap.com/ws/device/adius";
    }
}
