package cn.calvito.v4.common.iot.data.city;

import java.nio.charset.StandardCharsets;

/**
 * Hex text and bytes, as the mesh module sends and logs them: bytes become two lower-case hex
 * digits each, joined by the given separator; hex text (either case, no separator) becomes bytes.
 */
public class HexFormatter {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private HexFormatter() {
    }

    public static String toHexString(byte[] bytes, String separator) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * (2 + separator.length()));
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(DIGITS[(bytes[i] >> 4) & 0xf]).append(DIGITS[bytes[i] & 0xf]);
        }
        return sb.toString();
    }

    public static String format(byte[] bytes, String separator) {
        return toHexString(bytes, separator);
    }

    public static String toHex(byte[] bytes, String separator) {
        return toHexString(bytes, separator);
    }

    public static String bytesToHex(byte[] bytes, String separator) {
        return toHexString(bytes, separator);
    }

    /** The hex of the text's UTF-8 bytes. */
    public static String toHex(String text) {
        return toHexString(text.getBytes(StandardCharsets.UTF_8), "");
    }

    /** The bytes in reverse order (little-endian to big-endian and back), as a new array. */
    public static byte[] swapByteOrder(byte[] bytes) {
        byte[] out = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            out[i] = bytes[bytes.length - 1 - i];
        }
        return out;
    }

    /** Two hex digits a byte; an odd count or a non-hex digit throws IllegalArgumentException. */
    public static byte[] fromHex(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length: " + hex);
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not hex: " + hex);
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    public static byte[] hexToBytes(String hex) {
        return fromHex(hex);
    }

    public static byte[] hexStringToBytes(String hex) {
        return fromHex(hex);
    }

    public static byte[] toBytes(String hex) {
        return fromHex(hex);
    }

    public static byte[] convert(String hex) {
        return fromHex(hex);
    }

    /** A copy of the bytes in the same (big-endian) order. */
    public static byte[] convertBytes(byte[] bytes) {
        return bytes.clone();
    }
}
