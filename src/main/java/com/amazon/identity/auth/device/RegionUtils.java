package com.amazon.identity.auth.device;

import android.content.Context;

import com.amazon.identity.auth.device.api.authorization.Region;

/**
 * The region the app chose, kept in the sign-in preferences; AUTO until one is set.
 */
public final class RegionUtils {
    static final String PREFS = "com.amazon.lwa.regionMode";

    private RegionUtils() {
    }

    public static Region getRegion(Context context) {
        String name = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("regionMode", null);
        try {
            return name == null ? Region.AUTO : Region.valueOf(name);
        } catch (IllegalArgumentException e) {
            return Region.AUTO;
        }
    }
}
