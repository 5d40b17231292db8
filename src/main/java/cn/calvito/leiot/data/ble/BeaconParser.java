/*
 * Splits a byte array into length-type-value records, and also offers a little-endian cursor over
 * a byte array or an item's payload. parseBeacon calls parse at each record start and stops at the
 * first record parse rejects. The instance methods share one ByteBuffer position, so reads consume
 * bytes in call order and setPosition moves that position.
 */
package cn.calvito.leiot.data.ble;

import cn.calvito.leiot.sdk.utils.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class BeaconParser {
    private ByteBuffer mByteBuffer;
    private byte[] bytes;

    public BeaconParser(byte[] bytes) {
        this.bytes = bytes;
        this.mByteBuffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    public BeaconParser(BeaconItem item) {
        this(item.bytes);
    }


    /**
     * bytes[i] is a signed length covering the type byte plus the payload. The method returns null
     * when fewer than two bytes remain, when the length is zero or negative (raw values above
     * 127), or when nothing follows the type byte.
     */
    private static BeaconItem parse(byte[] bytes, int i) {
        if (bytes.length - i < 2)
            return null;
        //get item len
        byte len = bytes[i];
        if (len <= 0)
            return null;
        byte type = bytes[i + 1];

        i += 2;
        if (i >= bytes.length)
            return null;

        BeaconItem item = new BeaconItem();

        // Example: with len 3 at i 0, the payload starts at 2 and lastIndex is 3. A length running
        // past the array is clamped to its last index.
        int lastIndex = i + len - 2;
        if (lastIndex >= bytes.length) {
            lastIndex = bytes.length - 1;
        }
        item.type = type & 0xFF;
        item.len = len;
        // This is only reached when len is 1 (a type byte with no payload), which gives an empty
        // array.
        if (lastIndex < i) {
            item.bytes = new byte[0];
            return item;
        }
        item.bytes = ByteUtils.getBytes(bytes, i, lastIndex);
        if (item.bytes == null) {
            return item;
        }

        // The payload is resized to len minus one bytes, so a record cut short by the array end is
        // padded with zero bytes.
        byte[] nBytes = new byte[item.len - 1];
        int copyLen = Math.min(item.bytes.length, nBytes.length);
        for (int j = 0; j < copyLen; j++) {
            nBytes[j] = item.bytes[j];
        }
        item.bytes = nBytes;
        return item;
    }

    public static List<BeaconItem> parseBeacon(byte[] bytes) {
        List<BeaconItem> items = new ArrayList<>();
        int i = 0;
        while (i < bytes.length) {
            BeaconItem beaconItem = parse(bytes, i);
            if (beaconItem != null) {
                items.add(beaconItem);
                // The next record starts len + 1 bytes later, which skips the length byte itself.
                // For example, 02 01 06 03 FF 0A 0B yields records at 0 and 3.
                i += (beaconItem.len + 1);
            } else {
                break;
            }
        }
        return items;
    }

    /**
     * Bit 0 is the least significant bit, so offset 7 of 0x80 gives true.
     */
    public boolean getBit(int byte_int, int offset) {
        int bit = 1 << offset;
        return ((byte_int & bit) != 0);
    }

    public int readByte() {
        return mByteBuffer.get() & 0xFF;
    }

    /**
     * The two bytes are read little-endian and masked to 0..65535, so 34 12 gives 0x1234.
     */
    public int readShort() {
        return mByteBuffer.getShort() & 0xFFFF;
    }

    public void setPosition(int index) {
        mByteBuffer.position(index);
    }
}
