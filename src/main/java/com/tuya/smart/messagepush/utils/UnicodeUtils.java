package com.tuya.smart.messagepush.utils;

public class UnicodeUtils {
    public static byte[] getBytes(String s) {
        // Two bytes per char, low byte first: "A" gives {0x41, 0x00}.
        byte[] bytes = new byte[2 * s.length()];
        for (int i = 0, j = 0; i < s.length(); i++) {
            int c = s.charAt(i) & 0xFFFF;
            bytes[j++] = (byte) (c & 0xFF);
            bytes[j++] = (byte) (c >> 8 & 0xFF);
        }
        return bytes;
    }

    public static String toUnicode(String s) {
        String[] as = new String[s.length()];
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            as[i] = String.format("%04x", s.charAt(i) & 0xFFFF);
            sb.append("\\u" + as[i]);
        }
        return sb.toString();
    }
}
