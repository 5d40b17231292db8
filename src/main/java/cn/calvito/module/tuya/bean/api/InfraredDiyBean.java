/*
 * Stores one infrared key record: key and keyName, a compressPulse string, a repeat count, a
 * status flag, devId, gwId, a vender string, int id and keyId, and two long gmt values. It only
 * holds data. Every field has a plain getter and setter with no checks, so an unset number reads
 * as 0, the flag as false and a string as null.
 */
package cn.calvito.module.tuya.bean.api;

public class InfraredDiyBean {

    private int id;
    private String key;
    /**
     * Kept as an opaque string; nothing in this class decodes or checks it.
     */
    private String compressPulse;
    private String keyName;
    private boolean status;
    /**
     * Plain int with no range check; 0 when unset.
     */
    private int repeat;
    private String devId;
    private String vender;
    private long gmtCreate;
    private int keyId;
    private long gmtModified;
    private String gwId;


    public String getCompressPulse() {
        return compressPulse;
    }

    public String getDevId() {
        return devId;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public String getGwId() {
        return gwId;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public int getKeyId() {
        return keyId;
    }

    public String getKeyName() {
        return keyName;
    }

    public int getRepeat() {
        return repeat;
    }

    public String getVender() {
        return vender;
    }

    /**
     * The boolean getter is named isStatus, following the bean convention for boolean fields.
     */
    public boolean isStatus() {
        return status;
    }

    public void setCompressPulse(String compressPulse) {
        this.compressPulse = compressPulse;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setVender(String vender) {
        this.vender = vender;
    }
}
