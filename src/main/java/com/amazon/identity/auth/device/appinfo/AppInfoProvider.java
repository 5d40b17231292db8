/*
 * Contract for fetching an AppInfo for a package name with an Android Context.
 */
package com.amazon.identity.auth.device.appinfo;

import android.content.Context;

import com.amazon.identity.auth.device.dataobject.AppInfo;

public interface AppInfoProvider {
    AppInfo getAppInfo(final String packageName, final Context context);
}
