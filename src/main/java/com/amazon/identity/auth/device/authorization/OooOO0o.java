package com.amazon.identity.auth.device.authorization;

import android.text.TextUtils;

public final class OooOO0o {
    private static final String OooO00o_4 = "com.amazon.identity.auth.device.authorization.OooOO0o";

    // 用空格连接 scope 数组
    public static String OooO00o(String[] dataScopes) {
        return TextUtils.join(" ", dataScopes);
    }

    // 含空格时按空格拆分，否则按 "+" 拆分
    public static String[] OooO00o(String scopes) {
        com.amazon.identity.auth.map.device.utils.MapJsonLogger.logInfo(OooO00o_4, "Extracting scope string array from " + scopes);
        // A space wins when present; otherwise "+" is the delimiter, as in form-encoded scope
        // strings. For example, "a+b" becomes ["a","b"]. The "+" is escaped because
        // TextUtils.split takes a regex.
        return scopes.contains(" ") ? TextUtils.split(scopes, " ") : TextUtils.split(scopes, "\\+");
    }
}
