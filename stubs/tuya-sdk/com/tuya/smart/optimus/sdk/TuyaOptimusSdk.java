// Stand-in for the cloud SDK (not served): TuyaOptimusSdk, the SDK's extension modules' entry; it
// keeps the application the modules are started with.
package com.tuya.smart.optimus.sdk;

import android.app.Application;

public class TuyaOptimusSdk {
    private static Application application;

    public static void init(Application app) { application = app; }

    public static Application getApplication() { return application; }
}
