/*
 * Static byte helpers for gateway packets: XOR masking of an array's tail and the checksums used
 * with it. Each masking method returns a new array, copying bytes before a cut-off unchanged and
 * XORing the rest with one byte taken from a key table or derived from key bytes. Because XOR with
 * the same byte undoes itself, each method also unmasks. checksumNot and isChecksumValid pair up:
 * the bytes plus their inverted sum total 0xFF.
 */
package cn.calvito.leiot.sdk.blelemesh.security;

import cn.calvito.leiot.smart.utils.CommonUtil;

public class ByteXorCipher {

    // 将输入的数组，前start位保持不变，后面全部和指定的byte异或
    public static byte[] xorWithKeyV1(byte key, byte[] datas, int start) {
        // Only the low four bits of key pick the table entry, so the index is 0–15; for example,
        // key 0x3A picks entry 10.
        int currentIndex = key & 0x0F;

        byte dataByte = CommonUtil.keyV1[currentIndex];
        byte[] destBt = new byte[datas.length];
        for (int i = 0; i < datas.length; i++) {
            // A start of 0 masks every byte, while a start at or past the length returns an
            // unchanged copy.
            if (i >= start) {
                destBt[i] = (byte) (datas[i] ^ dataByte);
            } else {
                destBt[i] = datas[i];
            }
        }

        return destBt;
    }

    public static byte checksumNot(byte[] datas) {
        byte checksum = 0x00;
        for (byte b : datas) {
            checksum += b;
        }

        // Byte addition wraps, so checksum is the sum mod 256, and its complement brings the total
        // to 0xFF; for example, bytes 0x10 and 0x20 sum to 0x30 and give 0xCF.
        return (byte) (~checksum);
    }


    public static byte[] xorWithKeyDw(byte key, byte[] datas, int start) {
        int currentIndex = key & 0x0F;

        byte dataByte = CommonUtil.keyDw[currentIndex];
        byte[] destBt = new byte[datas.length];
        for (int i = 0; i < datas.length; i++) {
            // Same as xorWithKeyV1, except that the first start+6 bytes stay clear and the mask
            // byte comes from keyDw.
            if (i >= start + 6) {
                destBt[i] = (byte) (datas[i] ^ dataByte);
            } else {
                destBt[i] = datas[i];
            }
        }

        return destBt;
    }

    public static byte[] xorWithKeyV1Offset6(byte key, byte[] datas, int start) {
        int currentIndex = key & 0x0F;

        byte dataByte = CommonUtil.keyV1[currentIndex];
        byte[] destBt = new byte[datas.length];
        for (int i = 0; i < datas.length; i++) {
            if (i >= start + 6) {
                destBt[i] = (byte) (datas[i] ^ dataByte);
            } else {
                destBt[i] = datas[i];
            }
        }

        return destBt;
    }

    // 校验包是否合法
    public static boolean isChecksumValid(byte[] datas) {
        // 先算校验
        int checksum = 0x00;
        for (byte b : datas) {
            checksum += b;
        }
        // Signed bytes can make the int sum negative, but masking with 0xFF still yields the sum
        // mod 256, so an empty array gives 0 and is rejected.
        checksum = checksum & 0x00ff;
        if (checksum == 0xff) {
            return true;
        } else {
            return false;
        }
    }

    public static byte xorChecksum(byte[] datas) {
        int checksum = datas[0];
        int length = datas.length;
        int a;
        for (int i = 1; i < length; i++) {
            a = datas[i];
            checksum ^= a;
        }
        // The result is the XOR of all bytes plus 0xA5, truncated to a byte; for example,
        // {0x01,0x02} gives 0x03+0xA5 = 0xA8. The method needs at least one byte because it reads
        // datas[0].
        checksum += 0xA5;
        return (byte) checksum;
    }

    // 掩码算法
    public static byte[] maskWithHeaderKey(byte[] key, int counter, byte[] data, int start) {
        // Mask = (k0^k1)+(k2^k3)+counter, keeping the low byte; for example, key {1,2,4,8} with
        // counter 5 gives 3+12+5 = 0x14. The key must hold at least four bytes.
        int mask = ((key[0] ^ key[1]) + (key[2] ^ key[3]) + counter) & 0xFF;
        byte maskByte = (byte) mask;

        byte[] dest = new byte[data.length];

        for (int i = 0; i < data.length; i++) {
            // Here the first start+7 bytes stay unmasked rather than start.
            if (i < 7 + start) {
                dest[i] = data[i];
            } else {
                dest[i] = (byte) (data[i] ^ maskByte);
            }
        }

        return dest;
    }

    public static byte[] maskWithSumKey(byte[] headSource, byte[] data, int start) {
        // 直接将sum转成字节
        int sum = 0;
        for (byte b : headSource) {
            sum += b;
        }
        // The low byte of the signed sum equals the unsigned sum mod 256; for example, {0x80,0x90}
        // sums to -240, whose low byte is 0x10.
        byte maskByte = (byte) (sum & 0xFF);

        byte[] dest = new byte[data.length];

        for (int i = 0; i < data.length; i++) {
            if (i < 7 + start) {
                dest[i] = data[i];
            } else {
                dest[i] = (byte) (data[i] ^ maskByte);
            }
        }

        return dest;
    }

    public static byte[] maskWithXorKey(byte[] key, byte[] data, int start) {
        // All four key bytes are XORed together, and the & 0xFF strips sign extension so the mask
        // is just their XOR as a byte.
        int mask = (key[0] ^ key[1] ^ key[2]) & 0xFF;
        mask ^= key[3] & 0xFF;
        byte maskByte = (byte) mask;
        byte[] dest = new byte[data.length];

        for (int i = 0; i < data.length; i++) {
            if (i < 7 + start) {
                dest[i] = data[i];
            } else {
                dest[i] = (byte) (data[i] ^ maskByte);
            }
        }

        return dest;
    }


}
