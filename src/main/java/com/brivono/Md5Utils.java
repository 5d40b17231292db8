/*
 * Computes MD5 (or another MessageDigest algorithm) hashes of files, byte arrays and strings, and
 * renders them through Codec as hex or text. Every public method handles its own failures: errors
 * are logged through ErrorLogger (or printed) and a null or empty result is returned instead of
 * throwing. String hashing first converts the text with Codec.getBytes, so the digest depends on
 * that conversion.
 */
package com.brivono;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具类
 */
public final class Md5Utils {
    /**
     * 获取文件的md5
     */
    public static String getFileMd5(String newPath) {
        FileInputStream fis = null;
        try {

            // An empty path, a directory or a missing file all return null without opening any
            // stream.
            if (TextUtils.isEmpty(newPath)) {

                return null;

            }

            File newFile = new File(newPath);

            if (!newFile.isFile() || !newFile.exists()) {

                return null;

            }

            //读取缓冲区

            byte[] buffer = new byte[2048];

            int length;

            MessageDigest messagedigest = MessageDigest.getInstance("MD5");

            fis = new FileInputStream(newFile);

            // Reads 2048 bytes at a time so a large file is never loaded whole, feeding the digest
            // only the bytes read in each pass.
            while ((length = fis.read(buffer)) != -1) {

                messagedigest.update(buffer, 0, length);

            }

            return Codec.toHex(messagedigest.digest());

        } catch (Throwable e) {

            ErrorLogger.log(e, "MD5", "gfm");

        } finally {

            // Runs after both the return and any exception, so a stream that was opened is always
            // closed.
            if (fis != null) {

                try {

                    fis.close();

                } catch (IOException e) {

                    ErrorLogger.log(e, "MD5", "gfm");

                }

            }

        }

        // Reached only when an exception was caught above.
        return null;
    }

    /**
     * 获取字节的md5
     *
     * @return md5
     */
    public static String getBytesMd5(byte[] bytes) {
        return Codec.toHex(digest(bytes, "MD5"));
    }

    public static byte[] digest(byte[] data, String algorithm) {
        try {
            // Accepts any algorithm name MessageDigest knows; an unknown name is logged and yields
            // null.
            MessageDigest messagedigest = MessageDigest.getInstance(algorithm);
            messagedigest.update(data);
            return messagedigest.digest();
        } catch (Throwable throwable) {
            ErrorLogger.log(throwable, "MD5", "gmb");
        }
        return null;
    }

    /**
     * 16进制的md5码
     *
     * @param str 明文
     * @return 密文
     */
    public static String getStringMd5(String str) {
        // A null input returns null, while a digest failure yields an empty array and so the hex
        // form of zero bytes.
        if (str == null) {
            return null;
        }
        return Codec.toHex(safeMd5Bytes(str));
    }

    public static String getMd5Text(String str) {
        // Unlike getStringMd5, this has no null check, so for null input md5Bytes returns null and
        // that value goes straight to Codec.bytesToText.
        return Codec.bytesToText(md5BytesOrEmpty(str));
    }

    /*
     * 出错时记录异常并返回空数组
     */
    private static byte[] safeMd5Bytes(String src) {
        try {
            return md5Bytes(src);
        } catch (Throwable e) {
            ErrorLogger.log(e, "MD5", "gmb");
        }
        // Returns empty rather than null so the caller's hex conversion always receives an array.
        return new byte[0];
    }

    /*
     * 128位md5加密
     */
    private static byte[] md5Bytes(String src) throws NoSuchAlgorithmException,
            UnsupportedEncodingException {
        if (src == null) {
            return null;
        }
        // MD5加密算法的提供者
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        // 将字符串转换成byte类型数组
        byte[] bs = Codec.getBytes(src);
        // 更新摘要
        md5.update(bs);
        // 完成摘要计算
        return md5.digest();
    }

    /*
     * 出错时打印异常并返回空数组
     */
    private static byte[] md5BytesOrEmpty(String src) {
        try {
            return md5Bytes(src);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return new byte[0];
    }
}
