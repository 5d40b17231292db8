package com.tuya.smart.jsbridge.base.component;

import com.tuya.smart.jsbridge.runtime.HybridContext;

/** A component of the old "hybrid://component:id/method?params" links, which the page opens as URLs. */
public abstract class FossilJSComponent extends JSComponent {
    protected FossilJSComponent(HybridContext context) {
        super(context);
    }

    @Override
    public boolean isFossil() {
        return true;
    }

    public abstract void execute(String methodName, String params);
}
