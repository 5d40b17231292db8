package com.syteno.stencil.component.webview.jsbridge;

import android.content.Context;

import com.syteno.stencil.component.webview.webview.TuyaWebView;

/** A native plug-in of the web bridge: made when it is registered (PluginManager), then runs the page's actions. */
public abstract class ApiPlugin {
    protected Context mContext;

    /** {@code objs}: the values given at registration. */
    public void initialize(Context context, TuyaWebView webView, Object[] objs) {
        mContext = context;
    }

    /** Runs an action; false when the plug-in has no such action. */
    public abstract boolean execute(String action, String params, CallBackContext callBack);

    public void onDestroy() {
    }
}
