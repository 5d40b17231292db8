package com.tuya.smart.apm.sdk;

/**
 * The APM client's start time: when the app's process loaded it, the start of the app's startup
 * time that StatActivityLifecycleCallbacks reports.
 */
public class ApmClient {

    public static long startTimeMills = System.currentTimeMillis();
}
