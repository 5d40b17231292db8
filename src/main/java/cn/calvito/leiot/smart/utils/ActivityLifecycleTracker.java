/*
 * Tracks the app's activities through Application lifecycle callbacks. Created activities are
 * registered with AppManager unless their intent opts out, and the resumed one becomes the current
 * activity. A count of started activities decides foreground state: entering the foreground is
 * reported through LeIoTExecutor, and leaving it is reported directly when the count drops to
 * zero.
 */
package cn.calvito.leiot.smart.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import cn.calvito.leiot.smart.event.BaseEventSender;
import cn.calvito.leiot.smart.task.LeIoTExecutor;

public class ActivityLifecycleTracker {

    /**
     * Set on the first resume after being in the background and cleared when the count returns to
     * zero, so only the first of several resumes sends a foreground event.
     */
    private volatile boolean foreground = false;
    /**
     * Activity生命周期计数器（统计活动Activity数量）
     */
    private int startedActivityCount;
    private static ActivityLifecycleTracker instance;
    AppManager appManager;

    /**
     * Only the first call builds the instance and registers callbacks; the application passed on
     * later calls is ignored.
     */
    public static synchronized ActivityLifecycleTracker getInstance(final Application application) {
        if (instance == null) {
            instance = new ActivityLifecycleTracker(application);
        }
        return instance;
    }

    /**
     * 单例构造方法
     */
    private ActivityLifecycleTracker(final Application application) {
        appManager = AppManager.getAppManager();
        appManager.init(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                boolean addList = true;
                Intent intent = activity.getIntent();
                if (intent != null) {
                    // An intent carrying is_not_add_activity_list as true keeps the activity out
                    // of AppManager's list; a missing extra defaults to adding it.
                    addList = !intent.getBooleanExtra("is_not_add_activity_list", false);
                }
                if (addList) {
                    appManager.addActivity(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivityCount++;

            }

            @Override
            public void onActivityResumed(Activity activity) {
                appManager.setCurrentActivity(activity);
                if (!foreground) {
                    foreground = true;
                    LeIoTExecutor.getInstance().excutorCallerRunsPolicy(new Runnable() {
                        @Override
                        public void run() {
                            SystemClock.elapsedRealtime();
                            BaseEventSender.sendForeGroundStatus(true);
                        }
                    });
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Cleared only if it is still this activity, so when A stops after B has resumed,
                // B stays current.
                if (appManager.getCurrentActivity() == activity) {
                    appManager.setCurrentActivity(null);
                }
                startedActivityCount--;
                // Example: A starts (1), B starts (2), A stops (1), B stops (0); only at zero is
                // background status sent, here on the calling thread.
                if (startedActivityCount == 0) {
                    foreground = false;
                    BaseEventSender.sendForeGroundStatus(false);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                appManager.removeActivity(activity);
            }
        });
    }
}
