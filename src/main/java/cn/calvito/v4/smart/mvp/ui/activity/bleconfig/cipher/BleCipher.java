/*
 * Encodes a byte packet for Bluetooth transfer using two static lookup tables. encodeData copies
 * the input and asks deriveBlock for a 16-byte key block built from the packet's second byte. It
 * then runs every byte from index 6 onward through a table substitution plus XOR, and chains XORs
 * back toward index 1. Every table lookup picks alternateTable only when cipherTable equals 2 and
 * defaultTable otherwise.
 */
package cn.calvito.v4.smart.mvp.ui.activity.bleconfig.cipher;

import cn.calvito.leiot.sdk.utils.Arrays;

/**
 * 蓝牙数据加密
 */
public class BleCipher {
    private static byte[] defaultTable = new byte[]{};
    private static byte[] alternateTable = new byte[]{};

    /**
     * Builds 16 bytes as four groups, one per picked byte d and the unique byte u: d+u, d-u, d^u,
     * then d^u with its two nibbles swapped. For d = 0x12 and u = 0x03 the group is 15 0F 11 11. A
     * zero u is first replaced by entry 5 of the chosen table.
     */
    public static byte[] deriveBlock(int cipherTable, byte uniqueByte, byte[] data) {
        byte[] newData = new byte[16];
        byte[] dataCopy = new byte[4];
        // 为0时取表中的默认值
        if (uniqueByte == 0) {
            if (cipherTable == 2) {
                uniqueByte = alternateTable[5];
            } else {
                uniqueByte = defaultTable[5];
            }
        }
        for (int i = 0; i < 4; i++) {
            // Byte i comes from data[i], or, when that byte is zero, from the table at index u+1+i
            // masked to 0..255 inside pickByte.
            dataCopy[i] = pickByte(cipherTable, data, i, uniqueByte + 1 + i);
        }
        newData[0] = (byte) (dataCopy[0] + uniqueByte);
        newData[1] = (byte) (dataCopy[0] - uniqueByte);
        newData[2] = (byte) (dataCopy[0] ^ uniqueByte);
        newData[3] = (byte) (((newData[2] & 0xFF) >> 4) | (newData[2] & 0xFF) << 4);
        newData[4] = (byte) (dataCopy[1] + uniqueByte);
        newData[5] = (byte) (dataCopy[1] - uniqueByte);
        newData[6] = (byte) (dataCopy[1] ^ uniqueByte);
        // Unlike the other groups, the left shift here is not masked, but the cast to byte keeps
        // only the low eight bits, so the result matches.
        newData[7] = (byte) ((((newData[6] & 0xFF) >> 4) | newData[6] << 4));
        newData[8] = (byte) (dataCopy[2] + uniqueByte);
        newData[9] = (byte) (dataCopy[2] - uniqueByte);
        newData[10] = (byte) (dataCopy[2] ^ uniqueByte);
        newData[11] = (byte) (((newData[10] & 0xFF) >> 4) | ((newData[10] & 0xFF) << 4));
        newData[12] = (byte) (dataCopy[3] + uniqueByte);
        newData[13] = (byte) (dataCopy[3] - uniqueByte);
        newData[14] = (byte) (dataCopy[3] ^ uniqueByte);
        newData[15] = (byte) (((newData[14] & 0xFF) >> 4) | ((newData[14] & 0xFF) << 4));
        return newData;
    }

    /**
     * Returns data[index] unchanged unless it is zero, in which case it returns the table entry at
     * key & 0xff; a key of -1 therefore reads entry 255.
     */
    public static byte pickByte(int cipherTable, byte[] data, int index, int key) {
        if (data[index] == 0) {
            if (cipherTable == 2) {
                return alternateTable[key & 0xff];
            }
            return defaultTable[key & 0xff];
        }
        return (byte) (data[index] & 0xff);
    }

    public static byte[] encodeData(int cipherTable, byte[] input) {
        System.out.println("" + cipherTable);
        System.out.println("" + Arrays.bytesToHexString(input, ""));
        System.out.println("" + input.length);

        byte[] data = new byte[input.length];
        for (int i = 0; i < data.length; i++) {
            data[i] = input[i];
        }

        int length = input.length;
        byte[] seed = new byte[]{};
        byte[] deriveData = deriveBlock(cipherTable, input[1], seed);
        System.out.println("" + Arrays.bytesToHexString(deriveData, ""));
        // Walks backward from the last byte to index 6. Each byte becomes its table substitute XOR
        // deriveData[(i-6) & 15], cycling through the block, and above index 6 it is also XORed
        // with data[i-1], which still holds the input byte because lower indices are rewritten
        // later.
        for (int i = length - 1; i >= 6; i--) {
            data[i] = substituteXor(cipherTable, input[i], deriveData[(i - 6) & 15]);
            if (i > 6) {
                data[i] = (byte) (data[i] ^ data[i - 1]);
            }
        }
        // The last byte is mixed with data[1], still the original second byte. The next pass XORs
        // bytes length-2 down to 1 with their already updated successor, so every change spreads
        // toward the front; byte 0 is never altered.
        data[length - 1] = (byte) (data[length - 1] ^ data[1]);
        for (int i = length - 2; i > 0; i--) {
            data[i] = (byte) (data[i] ^ data[i + 1]);
        }
        System.out.println("" + Arrays.bytesToHexString(data, ""));
        return data;
    }

    /**
     * Looks up key & 0xff in the selected table and XORs that entry with value.
     */
    private static byte substituteXor(int cipherTable, byte value, byte key) {
        if (cipherTable == 2) {
            return (byte) (alternateTable[key & 0xff] ^ value);
        }
        return (byte) (defaultTable[key & 0xff] ^ value);
    }
}
