// Stand-in for the cloud SDK (not served): CRC32Utils, the CRC-32 of some bytes.
package com.tuya.smart.android.common.utils;

import java.util.zip.CRC32;

public class CRC32Utils {
    public static long crc32(Object data) {
        CRC32 crc = new CRC32();
        crc.update((byte[]) data);
        return crc.getValue();
    }
}
