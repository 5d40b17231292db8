package com.amazon.identity.auth.device.appinfo;

import android.content.Context;

/**
 * Gives the store link of an app.
 */
public abstract class UrlProvider {
    public abstract String getAppstoreUrl(Context context);
}
