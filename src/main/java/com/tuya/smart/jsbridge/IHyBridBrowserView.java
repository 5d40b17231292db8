package com.tuya.smart.jsbridge;

import com.tuya.smart.jsbridge.dsbridge.CompletionHandler;

/** The browser screen as the page's navigator calls drive it: its top bar, closing, and the page's cloud calls. */
public interface IHyBridBrowserView {
    void topBarBgColor(Object color);

    void setTopTitle(Object title);

    void showTopBar();

    void hideTopBar();

    void startFinish();

    void apiRequest(Object request, CompletionHandler<String> handler);
}
