/*
 * Reversible byte scrambling keyed by a four-byte src/code array and a two-byte key. scramble XORs
 * every data byte with one keyV2 entry, swaps two pairs among the first eight positions, then
 * swaps two bits in a run of bytes. unscramble runs the same steps in reverse order, so it undoes
 * scramble for the same src and key. Both change the passed data array in place and return it.
 */
package cn.calvito.leiot.sdk.blelemesh.security;

import cn.calvito.leiot.smart.utils.CommonUtil;

public class ScrambleCipher {

    public static byte[] scramble(byte[] src, byte[] key, byte[] data) {
        byte[] mskTypeMacTm = new byte[]{
                src[0], src[1], src[2], src[3],
                key[1], key[0]
        };
        byte xored = (byte) (src[0] ^ src[1] ^ src[2]);

        byte idx = (byte) ((xored ^ src[3]) + key[0] + key[1]);
        // The index is ((src0^src1^src2^src3)+key0+key1) kept to 7 bits, so it is 0–127; for
        // example, src {1,2,4,8} with key {3,4} gives 15+7 = 22.
        idx = (byte) ((idx) & 0x7F);
        for (int i = 0; i < data.length; i++) {
            data[i] ^= CommonUtil.keyV2[idx&0xFF];
        }


        // The four positions are src bytes mod 8, so data needs at least 8 bytes; for example, src
        // {1,2,4,8} gives 1,2,4,0, which leaves the bit-swap run [1,0) empty.
        byte u8Tmp1 = (byte) ((mskTypeMacTm[0] & 0xFF) % 8);
        byte u8Tmp2 = (byte) ((mskTypeMacTm[1] & 0xFF) % 8);
        byte u8Tmp3 = (byte) ((mskTypeMacTm[2] & 0xFF) % 8);
        byte u8Tmp4 = (byte) ((mskTypeMacTm[3] & 0xFF) % 8);
        // The bit numbers come from the low 3 bits of key[1] and bits 4–6 of key[0], each 0–7.
        // Equal numbers turn the bit step into a no-op.
        byte u8Idx1 = (byte) ((mskTypeMacTm[4] & 0xFF) & 0x07);
        byte u8Idx2 = (byte) (((mskTypeMacTm[5] & 0xFF) & 0x70) >> 4);

        byte dlc1 = data[u8Tmp2];
        data[u8Tmp2] = data[u8Tmp4];
        data[u8Tmp4] = dlc1;

        dlc1 = data[u8Tmp1];
        data[u8Tmp1] = data[u8Tmp3];
        data[u8Tmp3] = dlc1;


        // Bit swaps cover positions from the first index up to, but not including, the fourth. If
        // the fourth is not greater, no byte changes.
        while (u8Tmp1 < u8Tmp4) {
            data[u8Tmp1] = swapBitsIfDiffer(data[u8Tmp1], u8Idx1, u8Idx2);
            u8Tmp1++;
        }

        return data;
    }

    public static byte[] unscramble(byte[] code, byte[] key, byte[] data) {
        byte[] mskTypeMacTm = new byte[]{
                code[0], code[1], code[2], code[3], key[1], key[0]
        };
        byte xored = (byte) (code[0] ^ code[1] ^ code[2]);

        byte idx = (byte) ((xored ^ code[3]) + key[0] + key[1]);
        idx = (byte) ((idx) & 0x7F);

        byte u8Tmp1 = (byte) ((mskTypeMacTm[0] & 0xFF) % 8);
        byte u8Tmp2 = (byte) ((mskTypeMacTm[1] & 0xFF) % 8);
        byte u8Tmp3 = (byte) ((mskTypeMacTm[2] & 0xFF) % 8);
        byte u8Tmp4 = (byte) ((mskTypeMacTm[3] & 0xFF) % 8);
        byte u8Idx1 = (byte) ((mskTypeMacTm[4] & 0xFF) & 0x07);
        byte u8Idx2 = (byte) (((mskTypeMacTm[5] & 0xFF) & 0x70) >> 4);

        // 单独的下标遍历，u8Tmp1 后面还要用于交换
        int pos = u8Tmp1;
        while (pos < u8Tmp4) {
            data[pos] = swapBitsIfDiffer(data[pos], u8Idx1,u8Idx2);
            pos++;
        }

        // The pair swaps run in the reverse of scramble's order and the keyV2 XOR comes last,
        // which is what makes this the exact inverse.
        byte dlc1 = data[u8Tmp1];
        data[u8Tmp1] = data[u8Tmp3];
        data[u8Tmp3] = dlc1;

        dlc1 = data[u8Tmp2];
        data[u8Tmp2] = data[u8Tmp4];
        data[u8Tmp4] = dlc1;

        for (int i = 0; i < data.length; i++) {
            data[i] ^= CommonUtil.keyV2[idx&0xFF];
        }

        return data;
    }


    public static byte[] xorWithKeyV1(byte keyIndex, byte[] datas, int start) {
        keyIndex = (byte) (keyIndex & 0x0F);
        // After the 0x0F mask the index is 0–15, so this gives the same output as
        // ByteXorCipher.xorWithKeyV1 for the same inputs.
        byte key = CommonUtil.keyV1[keyIndex&0xFF];
        byte[] result = new byte[datas.length];
        for (int i = 0; i < datas.length; i++) {
            if (i >= start) {
                result[i] = (byte) (datas[i] ^ key);
            } else {
                result[i] = datas[i];
            }
        }
        return result;
    }

    // 两个指定位不同时将其互换
    public static byte swapBitsIfDiffer(byte value, int firstBit, int secondBit) {
        int firstValue = (value&0xFF) >> firstBit;
        firstValue = (firstValue & 1);
        int secondValue = (value&0xFF) >> secondBit;
        secondValue = (secondValue & 1);

        if (firstValue == secondValue) {
            return value;
        }
        // When the bits differ, XOR with both bit masks flips each bit, which swaps them; for
        // example, 0x02 with bits 1 and 3 becomes 0x08.
        int mask = (1 << firstBit) | (1 << secondBit);

        value = (byte) (value ^ mask);
        return value;
    }
}
