/*
 * Computes MD5 digests of streams, files, byte arrays and strings, returning either the raw
 * 16-byte digest or a hex string. Stream and file input goes through computeMD5Hash(InputStream),
 * which reads in 16 KB chunks and closes the stream it was given. The md5AsBase64 overloads pass
 * the digest to HexUtil.bytesToHexString. str2md5 uses the local hex helper instead.
 */
package com.tuya.smart.transferpeertopeer;

import com.tuya.smart.android.common.utils.HexUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    /**
     * 注释： 16K
     */
    private static final int SIXTEEN_K = 16 * 1024;

    private MD5Utils() {

    }

    /**
     * Writes each byte as exactly two lowercase hex digits: byte 0x0A gives "a" from toHexString,
     * which is padded to "0a", and byte -1 masked with 0xFF gives "ff".
     */
    private static String bytesToHexString(byte[] bytes) {

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < bytes.length; i++) {

            String hex = Integer.toHexString(0xFF & bytes[i]);

            if (hex.length() == 1) {

                sb.append('0');

            }
            sb.append(hex);
        }
        return sb.toString();

    }

    /**
     * Reads to end of stream and feeds only the count actually read into the digest, so a short
     * final chunk adds no stale buffer bytes. A read IOException propagates, but the stream is
     * still closed in finally.
     */
    public static byte[] computeMD5Hash(InputStream is) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(is);
        try {
            MessageDigest messageDigest;
            messageDigest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[SIXTEEN_K];
            int read = bis.read(buffer, 0, SIXTEEN_K);
            while (read != -1) {
                messageDigest.update(buffer, 0, read);
                read = bis.read(buffer, 0, SIXTEEN_K);
            }

            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            // getInstance fails only when no provider offers MD5, and that checked exception is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        } finally {
            try {
                bis.close();
            } catch (Exception e) {
                // A failure while closing is printed rather than thrown, so the computed digest is
                // still returned.
                e.printStackTrace();
            }
        }
    }

    public static String md5AsBase64(InputStream is) throws IOException {
        return HexUtil.bytesToHexString(computeMD5Hash(is));
    }

    /**
     * Keeps hex characters 8 to 23 of the digest string, which is 16 characters. substring throws
     * if the hex string is shorter than 24 characters.
     */
    public static String md5AsBase64For16(String str) {
        String md5Str = md5AsBase64(str);
        md5Str = md5Str.substring(8, 24);
        return md5Str;
    }

    /**
     * Hashes the string's bytes in the platform default charset. If MD5 is unavailable it returns
     * String.hashCode in decimal instead, a different format from the hex result.
     */
    public static String str2md5(String data) {
        MessageDigest messageDigest;
        String md5 = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data.getBytes());
            byte[] m = messageDigest.digest();
            md5 = MD5Utils.bytesToHexString(m);
        } catch (NoSuchAlgorithmException e) {
            md5 = data.hashCode() + "";
        }
        return md5;
    }

    public static String md5AsBase64(byte[] data) {
        return HexUtil.bytesToHexString(computeMD5Hash(data));
    }

    public static String md5AsBase64(File file) throws IOException {
        return HexUtil.bytesToHexString(computeMD5Hash(file));
    }

    public static String md5AsBase64(String str) {
        // getBytes() uses the platform default charset, so the same text can give different
        // digests where defaults differ.
        return md5AsBase64(str.getBytes());
    }

    public static byte[] computeMD5Hash(byte[] data) {

        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data);
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] computeMD5Hash(File file) throws IOException {

        // The FileInputStream opened here is closed by the stream overload. A missing file
        // surfaces as FileNotFoundException, which is an IOException.
        return computeMD5Hash(new FileInputStream(file));

    }

}
