package com.tuya.smart.jsbridge.base;

/** The answer to a permission request made through the container's host. */
public interface PermissionListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
