/*
 * Holds state for one BLE remote, identified by an address string and a group id. parase builds it
 * from a scan payload and RSSI, and the last package id, operation and parameters are stored later
 * through setters. equals and hashCode both rest on the text of the address followed by the group
 * id.
 */
package cn.calvito.leiot.data.ble;

import cn.calvito.leiot.sdk.utils.Arrays;

/**
 * 每一个ble遥控器的个对象
 */
public class LeRemoteBean {
    byte groupId, type;
    String remoteMac;
    int rssi;
    int lastPackageId;
    int lastOp;
    byte[] lastParams;

    public LeRemoteBean(String remoteMac, byte groupId, byte type) {
        this.remoteMac = remoteMac;
        this.groupId = groupId;
        this.type = type;
    }

    /**
     * Bytes 0-3 become the address as hex with no separator, byte 4 the group id and byte 5 the
     * type, so the array needs at least six bytes. For example, 11 22 33 44 02 A0 gives
     * "11223344", group 2 and type 0xA0.
     */
    public static LeRemoteBean parase(byte[] bytes, int rssi) {
        byte[] macBytes = new byte[]{bytes[0], bytes[1], bytes[2], bytes[3]};
        LeRemoteBean bean = new LeRemoteBean(Arrays.bytesToHexString(macBytes, ""), bytes[4], bytes[5]);
        bean.setRssi(rssi);
        return bean;
    }

    @Override
    public boolean equals(Object o) {
        // Two objects count as equal when their hash codes match. type, rssi and the last-command
        // fields play no part, and a null argument throws.
        return hashCode() == o.hashCode();
    }

    public byte getGroupId() {
        return groupId;
    }

    public int getLastOp() {
        return lastOp;
    }

    public int getLastPackageId() {
        return lastPackageId;
    }

    public byte[] getLastParams() {
        return lastParams;
    }

    public String getRemoteMac() {
        return remoteMac;
    }

    public int getRssi() {
        return rssi;
    }

    public byte getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // The address is concatenated with the signed decimal group id, so "11223344" with group 2
        // hashes the string "112233442".
        return (remoteMac + groupId).hashCode();
    }

    public void setGroupId(byte groupId) {
        this.groupId = groupId;
    }

    public void setLastOp(int lastOp) {
        this.lastOp = lastOp;
    }

    public void setLastPackageId(int lastPackageId) {
        this.lastPackageId = lastPackageId;
    }

    public void setLastParams(byte[] lastParams) {
        this.lastParams = lastParams;
    }

    public void setRemoteMac(String remoteMac) {
        this.remoteMac = remoteMac;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setType(byte type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // The type is masked to 0..255 and printed as lowercase hex, so byte -96 appears as 0xa0.
        return "LeRemoteBean{" +
                "remoteMac='" + remoteMac + '\'' +
                ", groupId=" + groupId +
                ", type=0x" + Integer.toHexString(type & 0xff) +
                ", rssi=" + rssi +
                ", lastPackageId=" + lastPackageId +
                ", lastOp=" + lastOp +
                ", lastParams=" + Arrays.bytesToHexString(lastParams, "") +
                '}';
    }
}
