/*
 * A mutable Request2 that holds headers, params and content set through its setters. The getters
 * return the stored references unchanged. Headers and params stay null and content stays empty
 * until they are set, and rawBody starts as null.
 */
package com.brivono;

import java.util.Map;

public final class RequestData extends Request2 {
    Map<String, String> headers = null;
    Map<String, String> params = null;
    String content = "";
    byte[] rawBody = null;

    @Override
    public final Map<String, String> getHeaders() {
        // The returned map is the one passed to setHeaders, not a copy, or null if setHeaders was
        // never called.
        return this.headers;
    }

    public final void setContent(String str) {
        this.content = str;
    }

    public final void setHeaders(Map<String, String> map) {
        this.headers = map;
    }

    @Override
    public final Map<String, String> getParams() {
        return this.params;
    }

    public final void setParams(Map<String, String> map) {
        this.params = map;
    }

    @Override
    public final String getContent() {
        return this.content;
    }

    @Override
    public final byte[] getRawBody() {
        return this.rawBody;
    }
}
