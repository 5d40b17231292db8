/*
 * Turns the page's showLoading and hideLoading calls into message codes 21 and 22, passed with the
 * payload to BaseApi.result, whose base holds the SafeHandler from the constructor. The JS call
 * completes straight away, not when the loading view changes.
 */
package com.tuya.smart.jsbridge.api;

import android.webkit.JavascriptInterface;

import com.tuya.smart.android.common.utils.SafeHandler;

import com.tuya.smart.jsbridge.dsbridge.CompletionHandler;

public class ToastApi extends BaseApi {

    public static final int WHAT_MSG_SHOW_LOAD = 21;
    public static final int WHAT_MSG_HIDE_LOAD = 22;

    public ToastApi(SafeHandler handler) {
        super(handler);
    }

    @JavascriptInterface
    public void showLoading(Object object, CompletionHandler<String> handler) {
        result(WHAT_MSG_SHOW_LOAD, object);
        handler.complete();
    }

    @JavascriptInterface
    public void hideLoading(Object object, CompletionHandler<String> handler) {
        result(WHAT_MSG_HIDE_LOAD, object);
        handler.complete();
    }
}
