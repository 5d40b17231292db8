package com.tuya.smart.businessinject.api;

/** The device core's lifecycle, handed out by BusinessInjectManager.getSdkLifecycler. */
public interface ITYSdkLifecycle {
}
