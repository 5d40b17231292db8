package com.tencent.stat;

/**
 * Told when the app's foreground session resumes and pauses.
 */
interface StatLifecycleListener {
    void onResume();

    void onPause();
}
