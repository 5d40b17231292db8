package com.tuya.smart.jsbridge.base;

/** The container's host: asks the user for permissions and reports the answer to the listener. */
public interface PermissionAwareInterceptor {
    void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}
