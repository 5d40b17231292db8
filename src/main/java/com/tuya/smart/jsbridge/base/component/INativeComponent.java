package com.tuya.smart.jsbridge.base.component;

import com.tuya.smart.jsbridge.runtime.HybridContext;

/** A native part of the web container (web view, title bar, error page ...), reached by its id and an action id. */
public interface INativeComponent {
    int getId();

    Object doAction(HybridContext hybridContext, int actionId, Object data);
}
