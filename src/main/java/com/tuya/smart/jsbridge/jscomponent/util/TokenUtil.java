package com.tuya.smart.jsbridge.jscomponent.util;

/** The web session token last fetched for the container, and whether it is still valid. */
public final class TokenUtil {
    /** A token lives this long after it was fetched. */
    static final long TOKEN_LIFETIME_MS = 10 * 60 * 1000;

    private static String sToken;
    private static long sFetchedAt;

    private TokenUtil() {
    }

    public static synchronized void saveToken(String token) {
        sToken = token;
        sFetchedAt = System.currentTimeMillis();
    }

    public static synchronized String getToken() {
        return checkTokenValidated() ? sToken : null;
    }

    public static synchronized boolean checkTokenValidated() {
        return sToken != null && System.currentTimeMillis() - sFetchedAt < TOKEN_LIFETIME_MS;
    }
}
