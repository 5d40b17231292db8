/*
 * Base for HTTP requests. Subclasses supply the URL, headers and parameters, and may supply a raw
 * body. Timeouts and proxy are package-visible so the connection code can read them. Parameters go
 * into the body when no raw body exists, and into the query string when one does.
 */
package com.amap.api.mapcore2d;

import android.text.TextUtils;

import java.util.Map;

public abstract class HttpRequest {

    /**
     * 20,000 ms, i.e. 20 seconds, until changed by setConnectTimeout.
     */
    int connectTimeout = 20 * 1000;

    int readTimeout = 20 * 1000;

    java.net.Proxy proxy = null;

    public abstract Map<String, String> getHeaders();

    public abstract Map<String, String> getParams();

    public byte[] getPostBody() {
        return null;
    }

    public abstract String getUrl();

    protected String getBaseUrl() {
        return "";
    }

    /**
     * Uses the raw body if present, otherwise the encoded parameters. Returns null when both are
     * empty.
     */
    byte[] fetchBytes() {
        byte[] postBody = getPostBody();
        if ((postBody == null) || (postBody.length == 0)) {
            String encodedParams = HttpConnection.encodeParams(getParams());
            if (!TextUtils.isEmpty(encodedParams)) {
                postBody = CodecUtil.toBytes(encodedParams);
            }
        }
        return postBody;
    }

    public final void setConnectTimeout(int timeoutMillis) {
        this.connectTimeout = timeoutMillis;
    }

    public final void setReadTimeout(int timeoutMillis) {
        this.readTimeout = timeoutMillis;
    }

    public boolean shouldRetry() {
        return false;
    }

    /**
     * With no raw body the parameters travel in the body via fetchBytes, so the plain URL is
     * returned. Otherwise they are appended as getUrl() + "?" + encoded parameters.
     */
    String getRequestUrl() {
        byte[] postBody = getPostBody();
        if ((postBody == null) || (postBody.length == 0)) {
            return getUrl();
        }
        Map<String, String> map = getParams();
        if (map == null) {
            return getUrl();
        }
        String url = HttpConnection.encodeParams(map);
        StringBuffer buffer = new StringBuffer();
        buffer.append(getUrl());
        buffer.append("?");
        buffer.append(url);
        return buffer.toString();
    }

    protected boolean hasBaseUrl() {
        return !(TextUtils.isEmpty(getBaseUrl()));
    }

    public final void setProxy(java.net.Proxy proxy) {
        this.proxy = proxy;
    }
}
