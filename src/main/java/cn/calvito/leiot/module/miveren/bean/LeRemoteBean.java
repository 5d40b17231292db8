package cn.calvito.leiot.module.miveren.bean;

/** A remote control paired with a device: its 6-byte MAC as cached by the device, group and type. */
public class LeRemoteBean {
    private byte[] cache;
    private int groupId;
    private int type;

    public LeRemoteBean(byte[] cache, int groupId, int type) {
        this.cache = cache;
        this.groupId = groupId;
        this.type = type;
    }

    public byte[] getCache() {
        return cache;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getType() {
        return type;
    }

    /** The MAC as hex, first byte first. */
    public String getRemoteMac() {
        StringBuilder sb = new StringBuilder();
        for (byte b : cache) sb.append(String.format("%02X", b & 0xFF));
        return sb.toString();
    }

    /** The MAC as shown, its bytes joined by colons. */
    public String getShowRemoteMac() {
        return getRemoteMac().replaceAll("(..)(?!$)", "$1:");
    }
}
