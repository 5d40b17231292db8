package com.tuya.smart.jsbridge.api;

import android.webkit.JavascriptInterface;

import com.tuya.smart.android.common.utils.SafeHandler;

import wendu.dsbridge.OooO00o;

public class ToastApi extends BaseApi {

    public static final int WHAT_MSG_SHOW_LOAD = 21;
    public static final int WHAT_MSG_HIDE_LOAD = 22;

    public ToastApi(SafeHandler handler) {
        super(handler);
    }

    @JavascriptInterface
    public void showLoading(Object object, OooO00o<String> handler) {
        result(WHAT_MSG_SHOW_LOAD, object);
        handler.complete();
    }

    @JavascriptInterface
    public void hideLoading(Object object, OooO00o<String> handler) {
        result(WHAT_MSG_HIDE_LOAD, object);
        handler.complete();
    }
}
