// Stand-in for the cloud SDK (not served): RSAUtil, RSA encryption with a public key the cloud hands out
// ("<modulus>\n<exponent>", decimal); the cipher text is hex.
package com.tuya.smart.android.common.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

public class RSAUtil implements java.io.Serializable {
    private static PublicKey key;

    public static String encrypt(String transformation, String text) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return HexUtil.bytesToHexString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }

    public static void generateRSAPublicKey(String alias, String modulusAndExponent) {
        String[] parts = modulusAndExponent.trim().split("\n");
        try {
            key = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(new BigInteger(parts[0].trim()), new BigInteger(parts[1].trim())));
        } catch (Exception e) {
            throw new IllegalArgumentException("not an RSA public key: " + modulusAndExponent, e);
        }
    }
}
