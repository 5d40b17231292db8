package com.amap.api.mapcore2d;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text and byte conversions of the SDK's requests and logs. (The decoder of the SDK's hidden
 * strings, which other callers name here, is not written: those callers stay out of the build.)
 */
public final class CodecUtil {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private CodecUtil() {
    }

    public static byte[] stringToBytes(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] toBytes(String text) {
        return stringToBytes(text);
    }

    public static String bytesToString(byte[] data) {
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** Lower-case hex, two digits a byte. */
    public static String toHex(byte[] data) {
        if (data == null) {
            return null;
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[i * 2] = HEX[(data[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[data[i] & 0xf];
        }
        return new String(out);
    }

    /** Upper-case hex, the form a digest is sent in. */
    public static String toEncodedString(byte[] data) {
        String hex = toHex(data);
        return hex == null ? null : hex.toUpperCase(Locale.US);
    }
}
