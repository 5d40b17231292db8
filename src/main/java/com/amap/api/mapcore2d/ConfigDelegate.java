/*
 * Wraps a download item as an HTTP request whose URL is the item's path, sending no extra headers
 * or parameters.
 */
package com.amap.api.mapcore2d;

import java.util.Map;

class ConfigDelegate extends HttpRequest{

    private DexDownloadItem delegate;

    ConfigDelegate(DexDownloadItem delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getUrl() {
        return delegate.getPath();
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

}
