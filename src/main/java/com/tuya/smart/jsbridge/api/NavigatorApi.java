/*
 * Exposes title-bar controls to page JavaScript. Each bridged method takes the page's payload and
 * a completion handler, then forwards the call to the IHyBridBrowserView given at construction.
 * The title-bar methods complete the JS call with no value right after the view call returns.
 */
package com.tuya.smart.jsbridge.api;

import android.webkit.JavascriptInterface;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.jsbridge.IHyBridBrowserView;

import com.tuya.smart.jsbridge.dsbridge.CompletionHandler;

public class NavigatorApi {
    private final static String TAG = "NavigatorApi";
    private IHyBridBrowserView mView;
    public NavigatorApi(IHyBridBrowserView mView) {
        this.mView = mView;
    }

    @JavascriptInterface
    public void topBarBgColor(Object object, CompletionHandler<String> handler){
        L.d(TAG, "handleOpen " + object);
        mView.topBarBgColor(object);
        handler.complete();
    }

    @JavascriptInterface
    public void title(Object object, CompletionHandler<String> handler){
        L.d(TAG, "handleOpen " + object);
        mView.setTopTitle(object);
        handler.complete();
    }


    @JavascriptInterface
    public void showTopBar(Object object, CompletionHandler<String> handler){
        L.d(TAG, "handleOpen " + object);
        mView.showTopBar();
        handler.complete();
    }


    @JavascriptInterface
    public void hideTopBar(Object object, CompletionHandler<String> handler){
        L.d(TAG, "handleOpen " + object);
        mView.hideTopBar();
        handler.complete();

    }

    /**
     * Asks the view to start finishing; the handler is not used here.
     */
    @JavascriptInterface
    public void cancelButtonTap(Object object, CompletionHandler<String> handler){
        mView.startFinish();
    }

    /**
     * The handler goes to the view along with the payload, so mView.apiRequest decides when the JS
     * call completes and with what.
     */
    @JavascriptInterface
    public void apiRequest(Object object, CompletionHandler<String> handler){
        mView.apiRequest(object, handler);
    }
}
