/*
 * Converts between byte arrays and text. ascBytes2String and string2AscBytes(String) map each byte
 * to one char and back. hexString2bytes parses pairs of hex digits into bytes, and
 * string2AscBytes(byte[]) writes each byte as two lowercase hex digit characters.
 */
package com.tuya.smart.utils;

public class ASCUtils {
    public static String ascBytes2String(byte[] b) {
        StringBuffer sb = new StringBuffer();
        char[] chars = new char[b.length];
        for (int i = 0; i < b.length; i++) {
            // Bytes are signed, so a byte above 0x7F widens to a char in U+FF80 to U+FFFF; for
            // example, 0x80 becomes U+FF80.
            char c = (char) b[i];
            chars[i] = c;
        }
        String result = sb.append(chars).toString();
        return result;
    }


    private static byte charToByte(char c) {
        // Returns the digit's index in the uppercase table. Any other character gives -1, which
        // sets every bit.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    public static byte[] hexString2bytes(String hex) {
        // Null or empty input returns null, not an empty array.
        if (hex == null || hex.equals("")) {
            return null;
        }
        // Upper-casing lets lowercase digits match the table.
        hex = hex.toUpperCase();
        // With odd length the last character is ignored; for example, "ABC" yields one byte.
        int len = hex.length() / 2;
        char[] hexChars = hex.toCharArray();
        byte[] buff = new byte[len];
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            // For example, "1a" becomes "1A", giving (1 << 4) | 10 = 26.
            buff[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return buff;
    }


    public static byte[] string2AscBytes(String str) {
        byte[] bytes = new byte[str.length()];
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Only the low 8 bits of each char are kept, so chars above U+00FF lose their high
            // byte.
            bytes[i] = (byte) c;
        }
        return bytes;
    }

    public static byte[] string2AscBytes(byte[] b) {
        // Each input byte gives two output bytes, high nibble first.
        byte[] str = new byte[b.length * 2];
        for (int i = 0; i < b.length; i++) {
            // The 0x0f mask removes the sign bits that >> copies from a negative byte. For
            // example, 0x3F gives '3' and 'f'.
            byte high = (byte) ((b[i] >> 4) & 0x0f);
            str[i * 2] = calcAsc(high);

            byte low = (byte) (b[i] & 0x0f);
            str[i * 2 + 1] = calcAsc(low);
        }
        return str;
    }

    private static byte calcAsc(int b) {
        // 0 to 9 map to '0' to '9', and 10 to 15 map to 'a' to 'f'.
        return (byte) (b < 10 ? '0' + b : 'a' + b - 10);
    }


}
