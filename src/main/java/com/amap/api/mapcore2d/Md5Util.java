/*
 * Computes MD5 digests of files, strings and byte arrays, and offers digest for any algorithm name
 * MessageDigest accepts. Results come back as raw bytes, as hex through CodecUtil.toHex, or
 * through CodecUtil.toEncodedString. Failures are reported to ErrorReporter or printed, and become
 * null or an empty array rather than an exception.
 */
package com.amap.api.mapcore2d;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    /**
     * 计算文件的md5值
     *
     * @param filePath 文件路径
     * @return 文件的md5值
     */
    public static String getFileMd5(String filePath) {
        MessageDigest messageDigest = null;
        // Reads the file in 2048-byte chunks, so the whole file is never held in memory.
        byte[] buffer = new byte[2048];
        int len;
        FileInputStream in = null;
        try {
            if (TextUtils.isEmpty(filePath)) {
                return null;
            }
            File file = new File(filePath);
            // Directories and missing paths return null without opening a stream.
            if (!file.isFile() || !file.exists()) {
                return null;
            }
            messageDigest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer)) != -1) {
                messageDigest.update(buffer, 0, len);
            }
            return CodecUtil.toHex(messageDigest.digest());
        } catch (Throwable e) {
            ErrorReporter.report(e, "MD5", "gfm");
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                ErrorReporter.report(e, "MD5", "gfm");
            }
        }
        return null;
    }

    public static String getMd5Hex(String pData) {
        if (pData == null) {
            return null;
        }
        // On a digest failure getMd5Bytes returns an empty array, which is passed to toHex instead
        // of null.
        String sMd5Hex = CodecUtil.toHex(getMd5Bytes(pData));
        return sMd5Hex;
    }

    public static String getMd5Encoded(String pData) {
        // A null pData makes computeMd5Safe return null, which is passed straight to
        // toEncodedString.
        return CodecUtil.toEncodedString(computeMd5Safe(pData));
    }

    public static byte[] getMd5Bytes(String pData) {
        try {
            return computeMd5(pData);
        } catch (Throwable pE) {
            ErrorReporter.report(pE, "MD5", "gmb");
            return new byte[0];
        }
    }

    private static byte[] computeMd5(String pData) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        if (pData == null) {
            return null;
        }
        MessageDigest sMD5Digest = MessageDigest.getInstance("MD5");
        // The digest covers the bytes from CodecUtil.stringToBytes, so it depends on that
        // conversion's encoding.
        sMD5Digest.update(CodecUtil.stringToBytes(pData));
        return sMD5Digest.digest();
    }

    private static byte[] computeMd5Safe(String pData) {
        try {
            return computeMd5(pData);
        } catch (Throwable pE) {
            pE.printStackTrace();
            return new byte[0];
        }
    }

    private static byte[] md5Digest(byte[] data) {
        return digest(data, "MD5");
    }

    public static String getMd5HexOfBytes(byte[] data) {
        return CodecUtil.toHex(md5Digest(data));
    }

    public static byte[] digest(byte[] pByteArray, String pAlgorithm) {

        byte[] byteDigest = null;
        try {
            MessageDigest sMD5Digest = MessageDigest.getInstance(pAlgorithm);
            sMD5Digest.update(pByteArray);
            byteDigest = sMD5Digest.digest();
        } catch (Throwable pE) {
            ErrorReporter.report(pE, "MD5", "gmb");
        }
        // Null when the algorithm is unknown or hashing throws.
        return byteDigest;
    }
}
