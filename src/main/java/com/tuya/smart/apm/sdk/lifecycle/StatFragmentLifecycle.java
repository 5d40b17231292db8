/*
 * Measures how long each fragment is visible and reports the span as a PageView event named after
 * the fragment's simple class name. Resuming, or becoming visible, adds an entry keyed by hashCode
 * with the server timestamp. Pausing, or becoming hidden, removes the entry and reports the
 * elapsed time. Durations come from AnalysisManager.getServerTimestamp and are reported without
 * dividing by 1000.
 */
package com.tuya.smart.apm.sdk.lifecycle;

import android.app.Fragment;
import android.util.Pair;
import android.view.View;

import com.tuya.smart.statsdk.AnalysisManager;
import com.tuya.smart.statsdk.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class StatFragmentLifecycle {

    private static HashMap<Integer, Pair<Long, String>> sAliveFragMap = new HashMap<>();
    private static final String TAG = "StatFragmentLifecycle";
    public static void onFragmentResume(Object object) {
        LogUtils.d(TAG, object.getClass().getName() + "onFragmentResume");
        addAliveFragment(object);
    }

    public static void onFragmentPause(Object object) {
        LogUtils.d(TAG, object.getClass().getName() + "onFragmentPause");

        removeAliveFragment(object);
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
        LogUtils.d(TAG, fragment.getClass().getName() + "onFragmentHiddenChanged");

        // Hiding counts as losing visibility, so hidden=true removes the fragment's entry and
        // reports it.
        setFragmentUserVisibleHint(fragment, !hidden);
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean visible) {
        LogUtils.d(TAG, fragment.getClass().getName() + "setFragmentUserVisibleHint");


        if (visible) {
            addAliveFragment(fragment);
        } else {
            removeAliveFragment(fragment);
        }
    }

// Only fragments that already have a view are tracked
private static void addAliveFragment(Object fragment) {
    // Objects that are neither framework nor AndroidX fragments leave view as null and are never
    // added.
    View view = null;
    if (fragment instanceof Fragment) {
        view = ((Fragment) fragment).getView();
    } else if (fragment instanceof androidx.fragment.app.Fragment) {
        view = ((androidx.fragment.app.Fragment) fragment).getView();
    }

    if (view != null) {
        // Adding a fragment that is already tracked replaces its start time. A resume followed by
        // a visible hint therefore starts the span again from the later time.
        sAliveFragMap.put(fragment.hashCode(), new Pair<>(AnalysisManager.getServerTimestamp(), fragment.getClass().getSimpleName()));
    }
}

    private static void removeAliveFragment(Object fragment) {
        if (fragment != null) {
            Pair<Long, String> pair = sAliveFragMap.remove(fragment.hashCode());
            if (pair != null) {
                Long duration = AnalysisManager.getServerTimestamp() - pair.first;
                String eventName = pair.second;
                Map<String, Object> params = new HashMap<>();
                params.put("duration", String.valueOf(duration));
                AnalysisManager.reportEvent(eventName, "PageView", params);
            }
        }
    }

}
