/*
 * Contract for each platform helper: share starts a share that reports through an optional
 * callback, and onDestroy releases per-share state.
 */
package com.tuya.share.core;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tuya.share.core.model.ShareInfo;

interface IShare {
    void share(@NonNull Activity activity, @NonNull ShareInfo shareInfo, @Nullable ShareCallback callback);

    void onDestroy();
}
