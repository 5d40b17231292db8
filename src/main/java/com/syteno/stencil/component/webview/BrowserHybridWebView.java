package com.syteno.stencil.component.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.syteno.stencil.component.webview.webview.TuyaWebView;

/** The bridge web view that the panels' and browser's pages are shown in. */
public class BrowserHybridWebView extends TuyaWebView {
    public BrowserHybridWebView(Context context) {
        super(context);
    }

    public BrowserHybridWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
