// Stand-in for the cloud SDK (not served): SHA256Util, a SHA-256 digest as Base64 text.
package com.tuya.smart.android.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class SHA256Util {
    public static String getBase64Hash(String data) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8));
            return android.util.Base64.encodeToString(d, android.util.Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
