/*
 * Parses raw advertisement bytes. The constructor passes the data through ByteUtils.trimLast,
 * splits the result into length-type records with BeaconParser.parseBeacon, and keeps both the
 * bytes and the items for toString.
 */
package cn.calvito.leiot.data.ble;

import cn.calvito.leiot.sdk.utils.ByteUtils;

import java.util.LinkedList;
import java.util.List;

public class Beacon {
    public byte[] mBytes;
    public List<BeaconItem> mItems = new LinkedList<>();

    public Beacon(byte[] data) {
        // When ByteUtils.isEmpty rejects the data, mBytes stays null and mItems stays an empty
        // list.
        if (!ByteUtils.isEmpty(data)) {
            mBytes = ByteUtils.trimLast(data);
            // parse beacon
            List<BeaconItem> result = BeaconParser.parseBeacon(mBytes);
            mItems.addAll(result);
        }
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append(String.format("preParse: %s\npostParse:\n", ByteUtils.byteToString(mBytes)));
        for (int i = 0; i < mItems.size(); i++) {
            result.append((mItems.get(i).toString()));
            // A newline goes only between items, so the output has no trailing newline.
            if (i != mItems.size() - 1) {
                result.append("\n");
            }
        }
        return result.toString();
    }
}
