/*
 * Converts between a scope array and one scope string, joining with spaces and splitting on
 * spaces, or on plus signs when no space appears.
 */
package com.amazon.identity.auth.device.authorization;

import android.text.TextUtils;

public final class ScopeUtils {
    private static final String LOG_TAG = "com.amazon.identity.auth.device.authorization.OooOO0o";

    // 用空格连接 scope 数组
    public static String joinScopes(String[] dataScopes) {
        return TextUtils.join(" ", dataScopes);
    }

    // 含空格时按空格拆分，否则按 "+" 拆分
    public static String[] splitScopes(String scopes) {
        com.amazon.identity.auth.map.device.utils.MapJsonLogger.logInfo(LOG_TAG, "Extracting scope string array from " + scopes);
        // "a+b c" contains a space, so it yields "a+b" and "c".
        return scopes.contains(" ") ? TextUtils.split(scopes, " ") : TextUtils.split(scopes, "\\+");
    }
}
