/*
 * Holds one HTTP request's URL, method, headers, body, content type, retry count, cache flag and
 * the callbacks for its response and errors, all as public fields that callers set directly.
 */
package cn.calvito.v4.commonsdk.utils.oldhttp.entity;

import cn.calvito.v4.commonsdk.utils.http.callback.ErrorHandler;
import cn.calvito.v4.commonsdk.utils.http.callback.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class Request {
    public enum RequestMethod {
        GET, POST, PUT, DELETE;
    }

    public String url;

    public RequestMethod method;

    public Map<String, String> headers;

    public String body;

    public int retryCount = 3;

    public String contentType;

    public boolean cacheEnabled = false;

    public ResponseCallback listener;

    public ErrorHandler responseHandler;

    /**
     * Volatile so that a cancel set from another thread is seen by the thread running the request,
     * which checks it through throwIfCancelled.
     */
    public volatile boolean cancelled;

    public Request(String url, RequestMethod method) {
        headers = new HashMap<>();
        this.url = url;
        this.method = method;
    }

    /**
     * 设置listener
     * @param listener
     */
    public void setListener(ResponseCallback listener) {
        this.listener = listener;
    }

    /**
     * 如果取消请求则抛异常
     */
    public void throwIfCancelled() throws AppException {
        if (cancelled) throw new AppException(AppException.ErrorType.CANCEL,"the request has cancel");
    }

}
