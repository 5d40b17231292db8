// Stand-in for the cloud SDK (not served): ByteUtils, joins byte arrays and writes ints.
package com.tuya.smart.android.common.utils;

import java.io.ByteArrayOutputStream;

public class ByteUtils {
    public static byte[] contact(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) if (p != null) out.write(p, 0, p.length);
        return out.toByteArray();
    }

    /** The int as four bytes, most significant first. */
    public static byte[] intToBytes2(Object value) {
        int v = ((Number) value).intValue();
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }
}
