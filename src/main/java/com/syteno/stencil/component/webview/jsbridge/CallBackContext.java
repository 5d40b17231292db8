package com.syteno.stencil.component.webview.jsbridge;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * The answer to one of the page's bridge calls, and the bridge's events: runs the page's
 * {@code TYJSBridgeCallback(callbackId, success, result)} or {@code TYJSBridgeEvent(event, data)}.
 */
public class CallBackContext {
    private final WebView mWebView;
    private final String mCallbackId;

    public CallBackContext(WebView webView) {
        this(webView, null);
    }

    public CallBackContext(WebView webView, String callbackId) {
        mWebView = webView;
        mCallbackId = callbackId;
    }

    public void success() {
        success(new Result());
    }

    public void success(Result result) {
        answer(true, result);
    }

    public void error(Result result) {
        answer(false, result);
    }

    public void error(String message) {
        answer(false, new Result(message));
    }

    private void answer(boolean success, Result result) {
        if (mCallbackId != null) {
            run(mWebView, "TYJSBridgeCallback", JSONObject.quote(mCallbackId) + "," + success + "," + result.toJson());
        }
    }

    /** Tells the page an event with its data (JSON text, or empty). */
    public void fireEvent(String event, String data) {
        fireEvent(mWebView, event, data);
    }

    public static void fireEvent(WebView webView, String event, String data) {
        run(webView, "TYJSBridgeEvent", JSONObject.quote(event) + "," + JSONObject.quote(data == null ? "" : data));
    }

    /** Runs the page's function, when the page has it, on the web view's thread. */
    private static void run(WebView webView, String function, String args) {
        if (webView != null) {
            String script = "window." + function + " && window." + function + "(" + args + ")";
            webView.post(() -> webView.evaluateJavascript(script, null));
        }
    }
}
