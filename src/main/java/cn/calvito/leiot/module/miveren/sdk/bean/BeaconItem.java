/*
 * One parsed record: its length byte, its type as 0 to 255, and its data bytes. toString renders
 * these as text.
 */
package cn.calvito.leiot.module.miveren.sdk.bean;

import cn.calvito.leiot.module.miveren.utils.ByteUtils;

public class BeaconItem {

    /**
     * The record's length byte as read from the input; it counts the type byte plus the data.
     */
    public int len;
    public int type;
    public byte[] bytes;

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(String.format("@Len = %02X, @Type = 0x%02X", len, type));

        String format = "%02X ";
        // Types 0x08 and 0x09 print each byte as a character, for example 0x41 prints as "A". All
        // other types print hex pairs, such as "41 ".
        if (type == 0x08 || type == 0x09)
            format = "%c";
        stringBuilder.append(" -> ");
        StringBuilder builder = new StringBuilder();
        try {
            for (byte b : bytes) {
                builder.append(String.format(format, b & 0xFF));
            }
            stringBuilder.append(builder.toString());
        }catch (Exception e){
            stringBuilder.append(ByteUtils.byteToString(bytes));
        }

        return stringBuilder.toString();
    }
}
