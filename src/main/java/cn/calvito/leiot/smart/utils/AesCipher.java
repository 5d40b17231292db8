/*
 * Encrypts and decrypts UTF-8 strings with AES in ECB mode with PKCS5 padding, carrying the
 * ciphertext as Base64 without line breaks. Both directions build the key the same way through
 * buildKey. Any exception is logged and turned into a null result, so callers must check for null.
 */
package cn.calvito.leiot.smart.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    private static final String logTag = AesCipher.class.getSimpleName() + " --> ";

    private static final Charset charset = StandardCharsets.UTF_8;

    /**
     * Appends c until the string reaches n characters; a string already n or longer comes back
     * unchanged.
     */
    private static String padRight(String s, int n, String c) {
        int length = s.length();
        if (length < n) {
            StringBuilder builder = new StringBuilder();
            builder.append(s);
            for (int i = 0; i < n - length; i++) {
                builder.append(c);
            }
            s = builder.toString();
        }
        return s;
    }

    public static String decrypt(String str, String key) {
        String result = null;
        try {
            byte[] bytes = decodeBase64(str);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // Input must be Base64 made by encrypt with the same key; a decryption that throws,
            // for example on bad padding, yields null.
            cipher.init(Cipher.DECRYPT_MODE, buildKey(key));
            result = new String(cipher.doFinal(bytes), charset);
        } catch (Exception ex) {
            logError(ex);
        }
        return result;
    }

    public static String encodeBase64(byte[] bs) {
        return Base64.encodeToString(bs, Base64.NO_WRAP);
    }

    private static void logError(Exception ex) {
        ex.printStackTrace();
        String message = logTag + ex;
    }

    public static byte[] decodeBase64(String str) {
        return Base64.decode(str, Base64.NO_WRAP);
    }


    public static String encrypt(String str, String key) {
        String result = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, buildKey(key));
            result = encodeBase64(cipher.doFinal(str.getBytes(charset)));
        } catch (Exception ex) {
            logError(ex);
        }
        return result;
    }

    public static SecretKeySpec buildKey(String key) {
        // Example: "abc" becomes "abc" plus 29 zeros, 32 UTF-8 bytes, so AES-256. Longer keys or
        // multi-byte characters give other lengths, which Cipher.init rejects unless 16 or 24
        // bytes, leading to null.
        String fullKey = padRight(key, 32, "0");
        return new SecretKeySpec(fullKey.getBytes(charset), "AES");
    }
}
