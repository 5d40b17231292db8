/*
 * Wraps one string key and value in a new Bundle, used as one-entry query parameters.
 */
package com.amazon.identity.auth.device.bundle;

import android.os.Bundle;

public final class BundleUtils {
    public static Bundle createBundle(final String key, final String value) {
        final Bundle queryParams = new Bundle();
        queryParams.putString(key, value);
        return queryParams;
    }
}
