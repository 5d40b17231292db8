/*
 * Turns the MD5 digest of a byte array, or of a string's default-charset bytes, into 32 lowercase
 * hex characters, and returns null if hashing throws.
 */
package cn.calvito.module.tuya.utils;

import java.security.MessageDigest;

public class Md5Utils {

    public static String md5Hex(byte[] message) {
        String digest = null;
        final char HEX[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(message);
            byte[] bytes = md.digest();
            char buf[] = new char[32];
            for (int i = 0, len = 16, idx = 0; i < len; i++) {
                int b = bytes[i];
                // The unsigned shift plus mask drops the sign extension: byte 0xAB is -85 as an
                // int, giving 'a' here and 'b' below.
                buf[idx++] = HEX[(b >>> 4) & 0xf];
                buf[idx++] = HEX[b & 0xf];
            }
            digest = new String(buf);
        } catch (Exception ignored) {
        }
        return digest;
    }

    public static String md5HexOfString(String string) {
        return md5Hex(string.getBytes());
    }
}
