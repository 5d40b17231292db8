package com.tuya.smart.jsbridge.base.component;

import com.tuya.smart.jsbridge.runtime.HybridContext;

/**
 * An object the page's script may call, bound to the web view under its name: plainly
 * (addJavascriptInterface) or, when wrapped, through the bridge (addJavascriptObject).
 */
public abstract class JSComponent {
    protected final HybridContext mContext;

    protected JSComponent(HybridContext context) {
        mContext = context;
    }

    public abstract String getName();

    public boolean isWrap() {
        return false;
    }

    public boolean isFossil() {
        return false;
    }
}
