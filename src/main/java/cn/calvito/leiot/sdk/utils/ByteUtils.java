package cn.calvito.leiot.sdk.utils;

/**
 * Byte helpers for advertisement records.
 */
public class ByteUtils {

    public static boolean isEmpty(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    /**
     * Drops the trailing zero bytes that pad a scan record, e.g. {2, 1, 6, 0, 0} gives {2, 1, 6}.
     */
    public static byte[] trimLast(byte[] bytes) {
        int end = bytes.length;
        while (end > 0 && bytes[end - 1] == 0) {
            end--;
        }
        byte[] result = new byte[end];
        System.arraycopy(bytes, 0, result, 0, end);
        return result;
    }

    /**
     * The bytes from start to end, both included; null when the range lies outside the array.
     */
    public static byte[] getBytes(byte[] bytes, int start, int end) {
        if (bytes == null || start < 0 || end >= bytes.length || end < start) {
            return null;
        }
        byte[] result = new byte[end - start + 1];
        System.arraycopy(bytes, start, result, 0, result.length);
        return result;
    }

    public static String byteToString(byte[] bytes) {
        return Arrays.bytesToHexString(bytes, "");
    }
}
