// Stand-in for the cloud SDK (not served): MD5Util, MD5 digests as hex text.
package com.tuya.smart.android.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5Util {
    public static String md5AsBase64(Object data) {
        try {
            byte[] in = data instanceof byte[] ? (byte[]) data : String.valueOf(data).getBytes(StandardCharsets.UTF_8);
            return HexUtil.bytesToHexString(MessageDigest.getInstance("MD5").digest(in));
        } catch (Exception e) {
            return null;
        }
    }

    /** The file's content's digest. */
    public static String md5AsBase64(java.io.File file) throws java.io.IOException {
        return md5AsBase64(java.nio.file.Files.readAllBytes(file.toPath()));
    }

    public static String md5AsBase64For16(String data) {
        String md5 = md5AsBase64(data);
        return md5 == null ? null : md5.substring(8, 24);
    }
}
