/*
 * Splits a byte array into consecutive length-type-data records, and also offers a little-endian
 * reader over one array. The static parseBeacon walks the records by jumping len+1 bytes each
 * time, and stops at the first record that parse rejects. The instance methods share one
 * ByteBuffer position, so readByte and readShort advance it and setPosition moves it.
 */
package cn.calvito.leiot.module.miveren.sdk.bean;

import cn.calvito.leiot.module.miveren.utils.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class BeaconParser {

    private byte[] bytes;
    private ByteBuffer mByteBuffer;

    public BeaconParser(byte[] bytes) {
        this.bytes = bytes;
        mByteBuffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    public BeaconParser(BeaconItem beaconItem) {
        this(beaconItem.bytes);
    }

    /**
     * Returns null when fewer than two bytes remain, when the length byte is zero or negative, or
     * when no byte follows the type. Because the length is read as a signed byte, values 0x80 to
     * 0xFF count as negative.
     */
    private static BeaconItem parse(byte[] bytes, int start) {
        if (bytes.length - start < 2)
            return null;
        int len = bytes[start + 0];
        if (len <= 0)
            return null;
        int type = bytes[start + 1];
        start = start + 2;
        if (start >= bytes.length)
            return null;
        BeaconItem beaconItem = new BeaconItem();
        // The end index is the record offset plus len, clamped to the last index. For example,
        // bytes 02 01 06 at offset 0 give len 2, type 0x01 and the range 2..2.
        int end = start + len - 2;
        if (end >= bytes.length)
            end = bytes.length - 1;
        beaconItem.type = type & 0xFF;
        beaconItem.len = len;
        beaconItem.bytes = ByteUtils.getBytes(bytes, start, end);
        return beaconItem;
    }

    public static List<BeaconItem> parseBeacon(byte[] bytes) {
        List<BeaconItem> items = new ArrayList<>();
        for (int i = 0; i < bytes.length; ) {
            BeaconItem item = BeaconParser.parse(bytes, i);
            if (item == null)
                break;
            // Moves past the length byte and the len bytes it covers; in the example above, the
            // next offset goes from 0 to 3.
            i += (item.len + 1);
            items.add(item);
        }
        return items;
    }

    /**
     * For example, value 0x08 with offset 3 gives true.
     */
    public boolean getBit(int value, int offset) {
        return (value & (int) (1 << offset)) != 0;
    }

    public int readByte() {
        return mByteBuffer.get() & 0xFF;
    }

    /**
     * Little-endian, so bytes 34 12 read as 0x1234. The result is unsigned, from 0 to 65535.
     */
    public int readShort() {
        return mByteBuffer.getShort() & 0xFFFF;
    }

    public void setPosition(int position) {
        mByteBuffer.position(position);
    }

}
