/*
 * Holds a target platform and a Bundle of share parameters, filled through Builder. Each addParam
 * overload stores a value only when its key is non-empty; string values must also be non-empty,
 * and lists must be non-null and non-empty. Blank values therefore leave their keys absent, and
 * readers see containsKey false. create hands over the builder's own Bundle, so the builder and
 * the ShareInfo share one Bundle.
 */
package com.tuya.share.core.model;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class ShareInfo {
    SharePlatform platform;
    /**
     * getParams exposes this same Bundle, and WechatShareHelper writes back into it when it
     * replaces LOCAL_IMG.
     */
    Bundle params;

    public Bundle getParams() {
        return params;
    }

    public SharePlatform getPlatform() {
        return platform;
    }

    private ShareInfo(@NonNull SharePlatform platform, @NonNull Bundle params) {
        this.platform = platform;
        this.params = params;
    }

    public static final class Builder {
        private final SharePlatform platform;
        private final Bundle params;

        public Builder(@NonNull SharePlatform platform) {
            this.platform = platform;
            params = new Bundle();
        }

        public Builder addParam(@Nullable String key, @Nullable String value) {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                params.putString(key, value);
            }
            return this;
        }

        public Builder addParam(@Nullable String key, @Nullable int intOrResId) {
            if (!TextUtils.isEmpty(key)) {
                params.putInt(key, intOrResId);
            }
            return this;
        }

        public Builder addParam(@Nullable String key, @Nullable ArrayList<String> arrayList) {
            if (!TextUtils.isEmpty(key) && arrayList != null && !arrayList.isEmpty()) {
                params.putStringArrayList(key, arrayList);
            }
            return this;
        }

        public ShareInfo create() {
            return new ShareInfo(platform, params);
        }
    }
}
