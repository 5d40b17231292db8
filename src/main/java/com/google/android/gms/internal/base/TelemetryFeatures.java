package com.google.android.gms.internal.base;

import com.google.android.gms.common.Feature;

/**
 * Features that can be used by clients
 */
public final class TelemetryFeatures {

    /**
     * Client telemetry feature, version 1
     */
    public static final Feature CLIENT_TELEMETRY_FEATURE = new Feature("CLIENT_TELEMETRY", 1L);

    /**
     * All features of this module
     */
    public static final Feature[] FEATURES = new Feature[] {
        CLIENT_TELEMETRY_FEATURE
    };
}
