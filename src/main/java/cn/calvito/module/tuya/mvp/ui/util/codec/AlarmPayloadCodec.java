package cn.calvito.module.tuya.mvp.ui.util.codec;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The alarm host's data point payloads: texts (phone numbers, the password) travel as their
 * UTF-8 bytes; data point 105 holds a 7-byte header (a 0 byte, then a slot number and a length for
 * slots 1 to 3) followed by the three numbers, all as hex.
 */
public class AlarmPayloadCodec {

    public static byte[] encodeText(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] encode(String text) {
        return encodeText(text);
    }

    /** The numbers of data point 105's hex payload by slot (1 to 3). */
    public static Map<Integer, String> decodeDps(String hex) {
        Map<Integer, String> numbers = new HashMap<>();
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        if (bytes.length < 7) {
            return numbers;
        }
        int offset = 7;
        for (int i = 0; i < 3; i++) {
            int slot = bytes[i * 2 + 1];
            int length = bytes[i * 2 + 2] & 0xFF;
            if (offset + length > bytes.length) {
                break;
            }
            numbers.put(slot, new String(bytes, offset, length, StandardCharsets.UTF_8));
            offset += length;
        }
        return numbers;
    }
}
