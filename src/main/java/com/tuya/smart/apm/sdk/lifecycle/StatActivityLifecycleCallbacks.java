/*
 * Reports activity page-view times and app start events to AnalysisManager. Each started activity
 * goes into a static map, keyed by hashCode, with its start time and simple class name. When the
 * activity stops, its entry is removed and a PageView event with the elapsed seconds is reported.
 * When a start leaves exactly one entry in the map, the first such start reports the time since
 * ApmClient.startTimeMills, and each later one reports another event. A separate count of created
 * minus destroyed activities resets the app start id when it drops to zero.
 */
package com.tuya.smart.apm.sdk.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Pair;

import com.tuya.smart.apm.sdk.ApmClient;
import com.tuya.smart.statsdk.AnalysisManager;
import com.tuya.smart.statsdk.utils.StartSessionTool;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class StatActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private final AtomicInteger creationCount = new AtomicInteger();
    private static final String TAG = "StatActivityLifecycleCa";
    /**
     * The map is static, so every instance of this callback shares the same entries.
     */
    private static HashMap<Integer, Pair<Long, String>> sAliveActivityMap = new HashMap<>();
    /**
     * Counts the starts that left exactly one tracked activity. Zero means none has happened yet,
     * which selects the startup-time report.
     */
    private static int count = 0;


    private static void addAliveActivity(Object fragment) {
        if (fragment != null) {
            sAliveActivityMap.put(fragment.hashCode(), new Pair<>(System.currentTimeMillis(), fragment.getClass().getSimpleName()));
        }
    }

    private static void removeAliveActivity(Object fragment) {
        if (fragment != null) {
            Pair<Long, String> pair = sAliveActivityMap.remove(fragment.hashCode());
            if (pair != null) {
                // The duration is in milliseconds. A page shown for 2500 ms is reported as "2",
                // because long division drops the remainder.
                Long duration = System.currentTimeMillis() - pair.first;
                String eventName = pair.second;
                Map<String, Object> params = new HashMap<>();
                params.put("duration", String.valueOf(duration / 1000));
                AnalysisManager.reportEvent(eventName, "PageView", params);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        creationCount.getAndIncrement();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        addAliveActivity(activity);
        if (sAliveActivityMap.size() == 1) {
            if (count == 0) {
                reportSplashStart();
            } else {
                AnalysisManager.reportEvent("6f38b3c41c4702c6aa51db66520ad3c6", "Event", null);
            }
            count++;

        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        removeAliveActivity(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // This local hides the static count. Only the creation counter is compared with zero here.
        int count = creationCount.decrementAndGet();
        if (count == 0){
            StartSessionTool.getInstance().resetAppStartId();
        }
    }


    private void reportSplashStart() {
        long time = System.currentTimeMillis() - ApmClient.startTimeMills;
        // The startup-time event is sent only when the elapsed time is positive.
        if (time > 0) {
            Map<String, Object> params = new HashMap(2);
            params.put("startupTime", time);
            AnalysisManager.reportEvent("0b2cca8f89350ce0e83ae38c9a8eda54", "Event", params);
        }
    }
}
