package com.tuya.smart.camera.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a secret (the Wi-Fi password a camera is to join) for the camera: AES/CBC/PKCS5 with the key MD5(transaction id +
 * device local key) and the IV's first 16 bytes, sent along with the IV; the result in Base64.
 */
public class AES {
    private String iv;

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    /** A fresh IV: 32 hex digits of a random UUID. */
    public static String getGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public String encrypt(String data, String tId, String localKey) {
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest((tId + localKey).getBytes(StandardCharsets.UTF_8));
            byte[] ivBytes = new byte[16];
            byte[] given = iv.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(given, 0, ivBytes, 0, Math.min(16, given.length));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(ivBytes));
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
