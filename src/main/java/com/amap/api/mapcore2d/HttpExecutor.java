/*
 * Runs an HttpRequest through a new HttpConnection and returns the response body. fetchBytes and
 * sendBytes both call executeRequest and differ only in the flag they pass as the connection's
 * fourth argument, and in whether unexpected errors are logged. An AMapException2 passes through
 * unchanged. Any other Throwable becomes an AMapException2 with a fixed generic message.
 */
package com.amap.api.mapcore2d;

import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

public class HttpExecutor {
    private static HttpExecutor instance = null;
    public static String userAgent = "";
    public static int retryCount = 0;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static HttpExecutor getInstance() {
        if (instance == null) {
            instance = new HttpExecutor();
        }
        return instance;
    }

    public byte[] fetchBytes(HttpRequest request) throws AMapException2 {
        ResponseData2 response = null;
        try {
            response = executeRequest(request, false);
        } catch (AMapException2 e) {
            throw e;
        } catch (Throwable t) {
            ErrorLogger3.logError(t, "bm", "msp");
            throw new AMapException2("未知的错误");
        }
        // A null response gives null rather than an exception.
        if (response != null) {
            return response.body;
        }
        return null;
    }

    /**
     * Rejects a null request, or one whose getUrl is null or empty, before any connection is
     * opened.
     */
    protected void validateRequest(HttpRequest request) throws AMapException2 {
        if (request == null) {
            throw new AMapException2("requeust is null");
        }
        if (request.getUrl() == null || "".equals(request.getUrl())) {
            throw new AMapException2("request url is empty");
        }
    }

    public byte[] sendBytes(HttpRequest request) throws AMapException2 {
        ResponseData2 response = null;
        try {
            response = executeRequest(request, true);
        } catch (AMapException2 e) {
            throw e;
        } catch (Throwable t) {
            throw new AMapException2("未知的错误");
        }
        if (response != null) {
            return response.body;
        }
        return null;
    }

    /**
     * Validates first, so a bad request fails with its specific message. The body comes from
     * request.fetchBytes and the retry choice from shouldRetry. Other throwables have their stack
     * trace printed and are rethrown as the generic error.
     */
    public ResponseData2 executeRequest(HttpRequest request, boolean forcesLoad) throws AMapException2 {
        try {
            validateRequest(request);
            Proxy hostProxy = request.proxy == null ? null : request.proxy;
            HttpConnection connection = new HttpConnection(
                    request.connectTimeout, request.readTimeout, hostProxy, forcesLoad);
            return connection.execute(
                    request.getRequestUrl(),
                    request.hasBaseUrl(),
                    request.getBaseUrl(),
                    request.getHeaders(),
                    request.fetchBytes(),
                    request.shouldRetry());
        } catch (AMapException2 e) {
            throw e;
        } catch (Throwable t) {
            t.printStackTrace();
            throw new AMapException2("未知的错误");
        }
    }

    public interface ConnectionFactory {
        URLConnection openConnection(Proxy proxy, URL url);
    }
}
