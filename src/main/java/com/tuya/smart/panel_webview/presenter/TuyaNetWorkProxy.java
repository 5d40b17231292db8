/*
 * Network bridge plugin whose initialize only stores the context, ignoring the web view and the
 * extra objects. getNetworkType defers unchanged to the inherited Network implementation.
 */
package com.tuya.smart.panel_webview.presenter;

import android.content.Context;

import com.syteno.stencil.component.webview.jsbridge.CallBackContext;
import com.syteno.stencil.component.webview.jsbridge.api.Network;
import com.syteno.stencil.component.webview.webview.TuyaWebView;

public class TuyaNetWorkProxy extends Network {

    @Override
    public void getNetworkType(String params, CallBackContext callBack) {
        super.getNetworkType(params, callBack);
    }

    @Override
    public void initialize(Context context, TuyaWebView webView, Object[] objs) {
        mContext = context;
    }

}
