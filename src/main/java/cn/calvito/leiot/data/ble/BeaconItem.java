/*
 * One parsed advertisement record holding its length byte, unsigned type code and payload.
 * toString prints the payload as hex or, for name records, as characters.
 */
package cn.calvito.leiot.data.ble;

import cn.calvito.leiot.sdk.utils.ByteUtils;

public class BeaconItem {

    public int len;
    public int type;
    public byte[] bytes;


    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append(String.format("@Len = %02X, @Type = 0x%02X", len, type));
        //build content
        String fmtStr = "%02X ";
        //ascii
        switch (type) {
            // Types 0x08 and 0x09 print each byte as a character, so 0x41 0x42 reads "AB". Every
            // other type prints space-separated two-digit hex.
            case 0x08: //short name
            case 0x09: //complete name
                fmtStr = "%c";
                break;
            default:
                break;
        }
        result.append(" -> ");
        StringBuilder tmpSb = new StringBuilder();
        // If formatting throws, for instance because bytes is null, the whole payload falls back
        // to ByteUtils.byteToString.
        try {
            for (byte by : bytes) {
                tmpSb.append(String.format(fmtStr, by & 0xFF));
            }
            result.append(tmpSb.toString());
        } catch (Exception e) {
            result.append(ByteUtils.byteToString(bytes));
        }
        return result.toString();
    }

}
