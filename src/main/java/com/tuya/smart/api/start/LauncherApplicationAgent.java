package com.tuya.smart.api.start;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.utils.ActivityStackUtil;
import com.tuya.smart.framework.util.AppUtils;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the application for the bundles and starts the framework: registers the service table
 * (res/raw/bundles_services.json, "services": interface class -> implementation class) and passes
 * every activity's lifecycle on to the registered callbacks.
 */
public class LauncherApplicationAgent {

    private static final LauncherApplicationAgent INSTANCE = new LauncherApplicationAgent();
    private static final String SERVICE_TABLE = "bundles_services";

    private Application application;
    private final List<CrossActivityLifecycleCallback> callbacks = new CopyOnWriteArrayList<>();

    public interface CrossActivityLifecycleCallback {
        void onCreated(Activity activity);

        void onStarted(Activity activity);

        void onStopped(Activity activity);

        void onDestroyed(Activity activity);
    }

    public static LauncherApplicationAgent getInstance() {
        return INSTANCE;
    }

    public void onCreate(Application application) {
        this.application = application;
        JSONObject services = AppUtils.readRawJson(SERVICE_TABLE).optJSONObject("services");
        if (services != null) {
            for (Iterator<String> it = services.keys(); it.hasNext(); ) {
                String name = it.next();
                MicroServiceManager.getInstance().registerServiceClass(name, services.optString(name));
            }
        }
        ActivityStackUtil.register(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                for (CrossActivityLifecycleCallback c : callbacks) c.onCreated(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                for (CrossActivityLifecycleCallback c : callbacks) c.onStarted(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                for (CrossActivityLifecycleCallback c : callbacks) c.onStopped(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                for (CrossActivityLifecycleCallback c : callbacks) c.onDestroyed(activity);
            }
        });
    }

    /** The app's version name (empty when the package manager does not know it). */
    public String getAppVersion() {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The app's name: its label in the manifest. */
    public String getAppName() {
        return String.valueOf(application.getApplicationInfo().loadLabel(application.getPackageManager()));
    }

    public Application getApplication() {
        return application;
    }

    public void registerCrossActivityLifecycleCallback(CrossActivityLifecycleCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * True in the app's own process (the one named after the package), not in its :remote ones.
     */
    public boolean isMainProcess() {
        ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return application.getPackageName().equals(info.processName);
                }
            }
        }
        return true;
    }
}
