/*
 * Mutable record of sixteen fields with a getter and setter for each, holding string identifiers,
 * numeric ids, two names and two long stamps, with no checks and no derived values. No field
 * depends on another: each setter replaces one field and each getter returns it as stored, so
 * callers can fill the record field by field in any order.
 */
package cn.calvito.module.tuya.bean.api;

public class RemoteRecordBean {

    /**
     * Numeric fields start at 0 until set, so a stored 0 cannot be told apart from a value that
     * was never supplied.
     */
    private int id;
    /**
     * String fields start as null, and the setters store null or empty strings as given.
     */
    private String uid;
    private String gwId;
    private String devId;
    private int type;
    private int remoteId;
    private int brandId;
    private int areaId;
    private int devTypeId;
    private int spId;
    private String vender;
    /**
     * Starts false and is read through isStatus, the bean-style name for a boolean getter, rather
     * than getStatus.
     */
    private boolean status;
    private String devTypeName;
    private String brandName;
    /**
     * Both stamps are plain longs, and no unit or clock is checked here; the setters store any
     * value, including a negative one.
     */
    private long gmtCreate;
    private long gmtModified;

    public int getAreaId() {
        return areaId;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getDevId() {
        return devId;
    }

    public int getDevTypeId() {
        return devTypeId;
    }

    public String getDevTypeName() {
        return devTypeName;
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

    public int getRemoteId() {
        return remoteId;
    }

    public int getSpId() {
        return spId;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getVender() {
        return vender;
    }

    public boolean isStatus() {
        return status;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDevTypeId(int devTypeId) {
        this.devTypeId = devTypeId;
    }

    public void setDevTypeName(String devTypeName) {
        this.devTypeName = devTypeName;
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

    public void setRemoteId(int remoteId) {
        this.remoteId = remoteId;
    }

    public void setSpId(int spId) {
        this.spId = spId;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVender(String vender) {
        this.vender = vender;
    }
}
