/*
 * Turns a hexadecimal string into a binary string left-padded with zeros to eight digits. Any
 * parse failure returns eight zeros instead.
 */
package cn.calvito.v4.commonsdk.utils;

public class HexBinaryUtils {

    /**
     *  十六进制转换成固定8位二进制串
     * @param sctring  十六进制字符串
     * @return 二进制串
     */
    public static String  hexToBinary(String sctring) {

        try {
            Long l = Long.parseLong(sctring, 16);
            String mybine = Long.toBinaryString(l);

            StringBuffer zeroStrBuffer = new StringBuffer();
            // For example "a" parses to 10, which is binary "1010", so four zeros are added to
            // give "00001010". Values wider than eight bits get no padding.
            for (int s = 0; s < 8 - mybine.length(); s++) {
                zeroStrBuffer.append("0");
            }
            zeroStrBuffer.append(mybine);
            return zeroStrBuffer.toString();
        }catch (Exception e){
            return "00000000";
        }
    }
}
