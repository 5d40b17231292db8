/*
 * Builds an HttpConnection from a request's timeouts, proxy and redirect flag, and sets a byte
 * range on it. start then passes the request's URL, base URL, headers, params and body to that
 * connection, along with a DownloadListener. The constructors chain into the four-argument one,
 * which creates the engine, so start can be called right after any of them.
 */
package com.amap.api.mapcore2d;

import java.net.Proxy;

public class Downloader2 {
    private HttpRequest request;
    private HttpConnection downloadEngine;

    public Downloader2(HttpRequest request) {
        // Defaults to range start 0, range end -1 and a false redirect flag.
        this(request, 0L, -1L);
    }

    public void start(DownloadListener listener) {
        downloadEngine.download(request.getUrl(), request.hasBaseUrl(), request.getBaseUrl(),
                request.getHeaders(), request.getParams(), request.getPostBody(), listener);
    }

    public Downloader2(HttpRequest request, long startPos, long endPos) {
        this(request, startPos, endPos, false);
    }

    public Downloader2(HttpRequest request, long startPos, long endPos, boolean allowRedirect) {
        this.request = request;
        Proxy hostProxy = request.proxy == null ? null : request.proxy;
        downloadEngine = new HttpConnection(request.connectTimeout, request.readTimeout, hostProxy, allowRedirect);
        downloadEngine.setRangeEnd(endPos);
        downloadEngine.setRangeStart(startPos);
    }

    public interface DownloadListener {
        void onError(Throwable t);
        void onData(byte[] buf, long pos);
        void onStart();
        void onFinish();
    }
}
