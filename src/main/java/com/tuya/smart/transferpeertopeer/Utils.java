/*
 * Decodes big-endian integers from the first 2, 4 or 8 bytes of an array. Extra bytes are ignored,
 * and a shorter array throws ArrayIndexOutOfBoundsException.
 */
package com.tuya.smart.transferpeertopeer;

public class Utils {
    /**
     * 网络字节序转Int
     */
    public static int bytes2Int(byte[] bytes) {

        int int1 = 0;

        for (int i = 0; i < 4; i++) {
            // Masking to 0..255 keeps a negative byte from setting high bits. The value shifts
            // after every byte but the last, so {0,0,1,2} gives 0x0102 = 258.
            int n = (bytes[i] & 0xff);
            int1 |= n;
            if (i == 3) {

            } else {
                int1 <<= 8;
            }

        }
        return int1;
    }

    public static short bytes2Short(byte[] b) {

        short short1 = 0;

        for (int i = 0; i < 2; i++) {
            short n = (short) (b[i] & 0xff);
            short1 |= n;
            if (i == 1) {

            } else {
                short1 <<= 8;
            }

        }
        return short1;
    }

    public static long bytes2Long(byte[] bs) {
        long l = 0;
        for (int i = 0; i < 8; i++) {
            // The masked byte is widened to long before OR-ing, so all 64 bits can be filled
            // across the eight shifts.
            l |= (long) (bs[i] & 0xff);
            if (i == 7) {

            } else {
                l <<= 8;
            }

        }
        return l;
    }

}
