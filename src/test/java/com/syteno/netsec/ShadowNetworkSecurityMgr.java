package com.syteno.netsec;

import com.tuya.smart.android.tangram.api.ValueChangeEvent;
import com.tuya.smart.android.tangram.api.ValueChanged;
import com.tuya.smart.asynclib.Async;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * The network audit's domain checks run in a native library (tynetsec) that the host JVM cannot load; the app's start
 * runs the audit's pipeline (NaPipeLine). Under Robolectric the class starts without loading the library (its other
 * static fields as the class sets them) and the native checks are a plain stand-in: no host is ever a hit.
 */
@Implements(NetworkSecurityMgr.class)
public class ShadowNetworkSecurityMgr {

    @Implementation
    protected static void __staticInitializer__() {
        ReflectionHelpers.setStaticField(NetworkSecurityMgr.class, "handler", Async.createThreadHandler("netsec"));
        ReflectionHelpers.setStaticField(NetworkSecurityMgr.class, "checkFlagListener", new ValueChanged<Boolean>() {
            @Override
            public void onChanged(ValueChangeEvent<Boolean> event) {
                NetworkSecurityMgr.enableDomainCheck(event.getNewValue());
            }
        });
    }

    @Implementation
    protected static void init(boolean enableMonitor) {
    }

    @Implementation
    protected static void enableDomainCheck(boolean enable) {
    }

    @Implementation
    protected static void setBlackWhiteList(String[] black, String[] white) {
    }

    @Implementation
    protected static void resetBlackWhiteList() {
    }

    @Implementation
    protected static int checkHost(String host) {
        return 0;
    }
}
