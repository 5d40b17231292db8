/*
 * Holds raw bytes in which each record carries a length byte and a type byte. The constructor
 * trims the bytes with ByteUtils.trimLast and splits them into BeaconItem records through
 * BeaconParser.parseBeacon. toString prints the raw bytes first, then one record per line.
 */
package cn.calvito.leiot.module.miveren.sdk.bean;

import cn.calvito.leiot.module.miveren.utils.ByteUtils;

import java.util.LinkedList;
import java.util.List;

public class Beacon {

    public byte[] mBytes;
    public List<BeaconItem> mItems = new LinkedList<>();

    public Beacon(byte[] srcData) {
        // When ByteUtils.isEmpty reports the input as empty, mBytes stays null and mItems stays
        // empty.
        if (ByteUtils.isEmpty(srcData))
            return;
        mBytes = ByteUtils.trimLast(srcData);
        mItems.addAll(BeaconParser.parseBeacon(mBytes));
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(String.format("preParse: %s\npostParse:\n", ByteUtils.byteToString(mBytes)));
        for (int i = 0; i < mItems.size(); i++) {
            stringBuilder.append(mItems.get(i).toString());
            if (i != mItems.size() - 1)
                stringBuilder.append("\n");
        }
        return stringBuilder.toString();
    }
}
