package com.tuya.smart.jsbridge.base;

import android.content.Intent;

/** Starts an activity for a result on behalf of the web container (its host activity). */
public interface ActivityLaunchInterceptor {
    void startActivityForResult(Intent intent, int requestCode);
}
