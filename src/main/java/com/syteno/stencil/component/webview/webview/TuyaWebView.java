package com.syteno.stencil.component.webview.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.syteno.stencil.component.webview.jsbridge.CallBackContext;
import com.syteno.stencil.component.webview.jsbridge.PluginManager;

/**
 * The web view of the app's web pages and H5 panels, with the native bridge: the page calls
 * {@code TYJSBridge.call(plugin, action, params, callbackId)}; the plug-in registered under that name
 * (PluginManager) runs the action on the main thread and answers through a {@link CallBackContext}.
 */
public class TuyaWebView extends WebView {
    public static final String BRIDGE_NAME = "TYJSBridge";

    private final CallBackContext mCallBackContext = new CallBackContext(this);

    public TuyaWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public TuyaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /** Answers without a call of the page's: its events. */
    public CallBackContext getCallBackContext() {
        return mCallBackContext;
    }

    /** The object the page sees as {@code TYJSBridge}; calls come on the web view's own thread. */
    public class Bridge {
        @JavascriptInterface
        public void call(final String plugin, final String action, final String params, final String callbackId) {
            post(() -> PluginManager.execute(plugin, action, params, new CallBackContext(TuyaWebView.this, callbackId)));
        }
    }
}
