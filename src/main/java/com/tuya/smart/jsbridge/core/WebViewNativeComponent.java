package com.tuya.smart.jsbridge.core;

import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.base.component.INativeComponent;
import com.tuya.smart.jsbridge.runtime.HybridContext;

import java.util.Map;

/** The container's web view: loads its page with the given headers, or another URL. */
public class WebViewNativeComponent implements INativeComponent {

    @Override
    public int getId() {
        return R.id.webview_component;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object doAction(HybridContext hybridContext, int actionId, Object data) {
        if (actionId == R.id.webview_load_header_action) {
            hybridContext.getContainerInstance().webViewLoad(hybridContext, (Map<String, String>) data);
        } else if (actionId == R.id.webview_load_url_action) {
            hybridContext.getContainerInstance().loadUrl(hybridContext, (String) data);
        }
        return null;
    }
}
