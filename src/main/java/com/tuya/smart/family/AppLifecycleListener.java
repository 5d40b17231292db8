/*
 * A process-wide singleton that registers itself with the launcher agent for lifecycle callbacks
 * that span activities. Its four callback methods have empty bodies.
 */
package com.tuya.smart.family;

import android.app.Activity;

import com.tuya.smart.api.start.LauncherApplicationAgent;

public class AppLifecycleListener implements LauncherApplicationAgent.CrossActivityLifecycleCallback{

    private AppLifecycleListener(){
    }

    /**
     * The holder class is initialised on the first getInstance call, so the instance is created
     * lazily and the JVM class-init lock makes creation thread-safe.
     */
    private static final class InstanceHolder{
        private static final AppLifecycleListener INSTANCE = new AppLifecycleListener();
    }

    public static AppLifecycleListener getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Nothing here stops the same instance from being registered twice if this is called again.
     */
    public void startObserver()
    {
        LauncherApplicationAgent.getInstance().registerCrossActivityLifecycleCallback(this);
    }
    @Override
    public void onDestroyed(Activity activity) {

    }

    @Override
    public void onCreated(Activity activity) {

    }

    @Override
    public void onStarted(Activity activity) {

    }

    @Override
    public void onStopped(Activity activity) {

    }
}
