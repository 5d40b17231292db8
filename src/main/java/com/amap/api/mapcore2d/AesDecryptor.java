/*
 * Decrypts a payload whose first 16 bytes are an AES key and whose remainder is
 * AES/CBC/PKCS5Padding ciphertext. The IV comes from CodecUtil.getIv().
 */
package com.amap.api.mapcore2d;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesDecryptor {

    private static final byte[] IV = new byte[]{(byte) 0, (byte) 1, (byte) 1, (byte) 2, (byte) 3, (byte) 5, (byte) 8, (byte) 13, (byte) 8, 7, 6, 5, 4, 3, 2, (byte) 1};

    static {
        new IvParameterSpec(IV);
    }

    // The first 16 bytes of the input are the key, the rest is the ciphertext.
    public static byte[] decrypt(byte[] data) {
        try {
            byte[] secretKey = new byte[16];
            // Input shorter than 16 bytes makes this length negative; the exception is caught
            // below and the method returns null.
            byte[] content = new byte[(data.length - 16)];
            System.arraycopy(data, 0, secretKey, 0, 16);
            System.arraycopy(data, 16, content, 0, data.length - 16);
            SecretKeySpec keySpec = new SecretKeySpec(secretKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, keySpec, new IvParameterSpec(CodecUtil.getIv()));
            return cipher.doFinal(content);
        } catch (Throwable e) {
            // Any failure, including null input, is reported with the input length (0 for null)
            // and returns null, so callers must check for null.
            ErrorReporter.report(e, "Encrypt", "decryptRsponse length = " + (data != null ? data.length : 0));
            return null;
        }
    }
}
