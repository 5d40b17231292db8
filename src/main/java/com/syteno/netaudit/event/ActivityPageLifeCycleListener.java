/*
 * Lazily created singleton, registered as the application's activity callbacks. It refreshes the
 * page info in EventInfoCollector at two moments: when the first activity is created, and when the
 * number of started activities reaches exactly two. Start and stop adjust one atomic counter;
 * creation uses another.
 */
package com.syteno.netaudit.event;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicInteger;

public class ActivityPageLifeCycleListener implements Application.ActivityLifecycleCallbacks {
    private final AtomicInteger startCount = new AtomicInteger();
    private final AtomicInteger createCount = new AtomicInteger();

    private ActivityPageLifeCycleListener() {
    }

    private static class InstanceHolder {
        public static final ActivityPageLifeCycleListener INSTANCE = new ActivityPageLifeCycleListener();
    }

    public static ActivityPageLifeCycleListener getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // createCount is never decremented, so this branch runs only for the first activity
        // created in the process.
        if (createCount.incrementAndGet() == 1) {
            //在create的时候，获取最新的页面栈信息
            EventInfoCollector.getInstance().collectPageInfo(activity);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Only the step up to exactly 2 collects. Starting a second activity while one is still
        // started (1 to 2) triggers it; going from 2 to 3 does not.
        if (startCount.incrementAndGet() == 2) {
            //那么这个页面已经是可见的了，就需要更新一下 currPage
            EventInfoCollector.getInstance().collectPageInfo(activity);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // 页面停止时，需要将数字减去
        startCount.decrementAndGet();
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // do nothing
    }
}
