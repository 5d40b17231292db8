// Stand-in for the cloud SDK (not served): the SDK's application context and event bus (its subscribers name their
// methods onEvent / onEventMainThread, the EventBus 2 form, so the bus is EventBus 2's).
package com.tuya.smart.sdk;

import android.app.Application;

import de.greenrobot.event.EventBus;

public class TuyaSdk {
    private static Application application;

    public static void init(Application app) { application = app; }

    public static Application getApplication() { return application; }

    public static EventBus getEventBus() { return EventBus.getDefault(); }

    /** Accounts of the local cloud are all in the home region. */
    public static boolean isForeginAccount() { return false; }

    public static boolean isForeignAccount() { return false; }
}
