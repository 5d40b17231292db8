/*
 * Implements the authorization callback by only logging which event arrived, under a fixed tag;
 * the bundles and error passed in are ignored.
 */
package com.amazon.identity.auth.device.callback;

import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.authorization.api.AuthorizationCallback;
import com.amazon.identity.auth.map.device.utils.MapJsonLogger;

public class LoggingListener implements
        AuthorizationCallback {
    private static final String logTag = "com.amazon.identity.auth.device.OooOOO.OooO0O0";

    @Override
    public void onSuccess(final Bundle finalResult) {
        MapJsonLogger.logInfo(logTag, "onSuccess");
    }

    @Override
    public void onComplete(Bundle result) {
        // Completion is logged as onCancel, matching how completion is tagged as a cancellation in
        // the future listener.
        MapJsonLogger.logInfo(logTag, "onCancel");
    }

    @Override
    public void onError(final AuthError error) {
        MapJsonLogger.logInfo(logTag, "onError");
    }
}
