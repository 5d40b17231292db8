package com.amap.api.mapcore2d;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The SDK's HTTP engine: a GET, or a POST when there is a body, with the given timeouts and proxy.
 * With a base URL the request goes to the given address but names the base URL's host, as when
 * the address was resolved ahead. A download may ask for a byte range and streams the body to its
 * listener.
 */
public class HttpConnection {
    private final int connectTimeout;
    private final int readTimeout;
    private final Proxy proxy;
    private final boolean followRedirects;
    private long rangeStart = 0L;
    private long rangeEnd = -1L;

    public HttpConnection(int connectTimeout, int readTimeout, Proxy proxy, boolean followRedirects) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.proxy = proxy;
        this.followRedirects = followRedirects;
    }

    public void setRangeStart(long rangeStart) {
        this.rangeStart = rangeStart;
    }

    public void setRangeEnd(long rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    /** The params as a query string, each name and value URL-encoded; null for none. */
    public static String encodeParams(Map<String, String> params) {
        if (params == null) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (out.length() > 0) {
                    out.append('&');
                }
                out.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report(e, "HttpConnection", "encodeParams");
        }
        return out.toString();
    }

    private HttpURLConnection open(String url, boolean hasBaseUrl, String baseUrl, Map<String, String> headers,
            byte[] body) throws IOException {
        URL target = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) (proxy == null ? target.openConnection() : target.openConnection(proxy));
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        conn.setInstanceFollowRedirects(followRedirects);
        if (hasBaseUrl && baseUrl != null && baseUrl.length() > 0) {
            conn.setRequestProperty("Host", new URL(baseUrl).getHost());
        }
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                conn.setRequestProperty(e.getKey(), e.getValue());
            }
        }
        if (rangeStart > 0 || rangeEnd >= 0) {
            conn.setRequestProperty("Range", "bytes=" + rangeStart + "-" + (rangeEnd >= 0 ? String.valueOf(rangeEnd) : ""));
        }
        if (body != null && body.length > 0) {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
        }
        return conn;
    }

    /** Sends the request and reads the whole answer; a failed status or connection throws. */
    public ResponseData2 execute(String url, boolean hasBaseUrl, String baseUrl, Map<String, String> headers,
            byte[] body, boolean retry) throws AMapException2 {
        int tries = retry ? 2 : 1;
        IOException last = null;
        for (int i = 0; i < tries; i++) {
            HttpURLConnection conn = null;
            try {
                conn = open(url, hasBaseUrl, baseUrl, headers, body);
                int code = conn.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new AMapException2("http error " + code);
                }
                ResponseData2 response = new ResponseData2();
                response.headers = conn.getHeaderFields();
                response.csid = conn.getHeaderField("csid");
                response.gsid = conn.getHeaderField("gsid");
                try (InputStream in = conn.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                    }
                    response.body = out.toByteArray();
                }
                return response;
            } catch (IOException e) {
                last = e;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        throw new AMapException2("IO 操作异常 - IOException: " + last.getMessage());
    }

    /** Streams the body to the listener, telling it the offset of each piece. */
    public void download(String url, boolean hasBaseUrl, String baseUrl, Map<String, String> headers,
            Map<String, String> params, byte[] body, Downloader2.DownloadListener listener) {
        HttpURLConnection conn = null;
        try {
            String query = encodeParams(params);
            String full = query == null || query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query;
            conn = open(full, hasBaseUrl, baseUrl, headers, body);
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                listener.onError(new AMapException2("http error " + code));
                return;
            }
            listener.onStart();
            long pos = rangeStart;
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    byte[] piece = new byte[n];
                    System.arraycopy(buf, 0, piece, 0, n);
                    listener.onData(piece, pos);
                    pos += n;
                }
            }
            listener.onFinish();
        } catch (Throwable t) {
            listener.onError(t);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
