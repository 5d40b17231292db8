package cn.calvito.leiot.module.miveren.utils;

/** Byte array helpers for parsing advertising records. */
public class ByteUtils {

    public static boolean isEmpty(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    /** A copy without the last byte. */
    public static byte[] trimLast(byte[] bytes) {
        byte[] out = new byte[bytes.length - 1];
        System.arraycopy(bytes, 0, out, 0, out.length);
        return out;
    }

    /** The bytes from start to end, both included. */
    public static byte[] getBytes(byte[] bytes, int start, int end) {
        byte[] out = new byte[Math.max(0, end - start + 1)];
        System.arraycopy(bytes, start, out, 0, out.length);
        return out;
    }

    public static String byteToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) for (byte b : bytes) sb.append(String.format("%02X", b & 0xFF));
        return sb.toString();
    }
}
