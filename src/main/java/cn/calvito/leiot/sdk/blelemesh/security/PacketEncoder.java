/*
 * Builds outgoing gateway packets as hex text made of the bean's type, MAC, layers and the hex
 * payload. The text is then decoded to bytes and passed through ScrambleCipher.xorWithKeyV1.
 * encodeSimple appends the bean's params unchanged. encodeVerified first checks that the params
 * scramble to the pid table entry for the bean's type, returning null on a mismatch, and otherwise
 * adds a random counter and a block made from the pid and payload through
 * ScrambleCipher.unscramble.
 */
package cn.calvito.leiot.sdk.blelemesh.security;

import cn.calvito.leiot.data.blegw.LeGwPackageBean;
import cn.calvito.leiot.sdk.utils.Arrays;
import cn.calvito.leiot.smart.utils.CommonUtil;

public class PacketEncoder {

    public static byte[] encodeSimple(LeGwPackageBean bean, String sourceData) {

        byte[] contentRandomBt = Arrays.hexToBytes(sourceData);
        String msg =
                bean.srcType +
                        bean.srcMac +
                        bean.srcLayer +
                        "00" + Arrays.bytesToHexString(contentRandomBt, "") +
                        bean.desLayer +
                        bean.params;

        byte checksum = ByteXorCipher.checksumNot(Arrays.hexToBytes(msg));
        // A random value from 0 to 15 is shifted into the high nibble, so 9 gives 0x90 and the low
        // nibble is always 0.
        byte rand = (byte) (((int) (Math.random() * (16))) << 4);

        msg += String.format("", checksum & 0xFF);
        msg += String.format("", rand & 0xFF);

        byte[] result = Arrays.hexToBytes(msg);

        // Byte 2 of the assembled packet selects the keyV1 entry, and the first 6 bytes stay
        // unmasked.
        result = ScrambleCipher.xorWithKeyV1(result[2], result, 6);

        return result;
    }

    public static byte[] encodeVerified(LeGwPackageBean bean, String sourceData) {

        byte[] contentRandomBt = Arrays.hexToBytes(sourceData);
        String msg =
                bean.srcType +
                        bean.srcMac +
                        bean.srcLayer +
                        "00" + Arrays.bytesToHexString(contentRandomBt, "") +
                        bean.desLayer +
                        "";


        int srcType = Integer.parseInt(bean.srcType, 16);

        Byte[] pidBts = CommonUtil.pids.get(srcType);
        byte[] pid = new byte[8];
        // The table entry is copied into a fixed 8-byte array, so a shorter entry leaves zero
        // padding that then takes part in the comparison.
        for (int j = 0; j < pidBts.length; j++) {
            pid[j] = pidBts[j];
        }
        byte[] deviceAddr = Arrays.hexToBytes(bean.srcMac);
        // Hex chars 2–6 of params give a two-byte device id, and the rest is the data. scramble
        // indexes positions up to 7 and changes that data array in place.
        byte[] deviceId = Arrays.hexToBytes(bean.params.substring(2, 6));
        byte[] data = Arrays.hexToBytes(bean.params.substring(6));
        byte[] encryptPid = ScrambleCipher.scramble(deviceAddr, deviceId, data);
        // A null return means the params did not scramble to this type's pid, so callers get no
        // packet.
        if (!Arrays.equals(pid, encryptPid)) {
            return null;
        }

        // 随机设置counter
        int counter = (int) (Math.random() * 0xFFFF);
        String counterStr = String.format("", counter);
        byte[] counterBt = Arrays.hexToBytes(counterStr);

        // The payload bytes are reversed and used as the code array, with the counter bytes as the
        // key. unscramble changes pid in place, so the transformed pid is what gets appended.
        byte[] decryptData = ScrambleCipher.unscramble(Arrays.reverse(contentRandomBt), counterBt, pid);

        msg += "FF" + counterStr +
                Arrays.bytesToHexString(decryptData, "");

        byte checksum = ByteXorCipher.checksumNot(Arrays.hexToBytes(msg));
        byte rand = (byte) (((int) (Math.random() * (16))) << 4);

        msg += String.format("", checksum & 0xFF);
        msg += String.format("", rand & 0xFF);

        byte[] result = Arrays.hexToBytes(msg);

        result = ScrambleCipher.xorWithKeyV1(result[2], result, 6);
        return result;
    }
}
