package com.tuya.smart.jsbridge.mvp;

import java.util.Map;

/** The browser screen that MainPresenter drives: it loads the page with the given headers. */
public interface IMainView {
    void webViewLoad(Map<String, String> headers);
}
