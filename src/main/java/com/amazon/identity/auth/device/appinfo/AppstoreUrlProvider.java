package com.amazon.identity.auth.device.appinfo;

import android.content.Context;

public final class AppstoreUrlProvider extends UrlProvider {
    /**
     * Builds the URL from this app's own package name behind the amzn scheme.
     */
    public String getAppstoreUrl(final Context context) {
        return "amzn://" + context.getPackageName();
    }
}
