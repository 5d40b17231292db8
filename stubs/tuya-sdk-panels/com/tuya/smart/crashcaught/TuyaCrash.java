// Stand-in for the crash SDK (not served): native crashes are caught by the SDK's native library, which is not
// here, so the registered callbacks are kept and no native crash is ever reported to them.
package com.tuya.smart.crashcaught;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The crash SDK's entry: where a native crash's report goes. */
public final class TuyaCrash {
    private static final List<ICrashCallback> NATIVE_CRASH_CALLBACKS = new CopyOnWriteArrayList<>();

    private TuyaCrash() {
    }

    public static void registerNativeCrashCallback(ICrashCallback callback) {
        if (callback != null) {
            NATIVE_CRASH_CALLBACKS.add(callback);
        }
    }
}
