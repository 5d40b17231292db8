/*
 * Holds one gateway-list record: ids and names for area, brand, device type and sp, plus devId,
 * gwId, uid, remoteId, a vender string, a type code, a status flag and a gmtCreate value. It is a
 * plain data holder with unchecked getters and setters. InfraredSubListBean embeds one instance as
 * its infraredGatewayListBean field.
 */
package cn.calvito.module.tuya.bean.api;

public class InfraredGatewayListBean {

    /**
     * Each numeric id is paired with a name field (areaId/areaName, brandId/brandName,
     * devTypeId/devTypeName, spId/spName). The two halves of a pair are set separately, so nothing
     * keeps an id and its name in step.
     */
    private int areaId;
    private String brandName;
    private String vender;
    private String devId;
    private String areaName;
    private int brandId;
    private int devTypeId;
    private int spId;
    private String uid;
    /**
     * An int that reads 0 when unset, so an unset value cannot be told apart from a real id of 0.
     */
    private int remoteId;
    private String gwId;
    private String spName;
    private String devTypeName;
    /**
     * Stored as a long, so values beyond the int range fit; 0 when unset.
     */
    private long gmtCreate;
    /**
     * Plain int code whose values are not defined in this class.
     */
    private int type;
    private boolean status;

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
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

    public String getGwId() {
        return gwId;
    }

    public int getRemoteId() {
        return remoteId;
    }

    public int getSpId() {
        return spId;
    }

    public String getSpName() {
        return spName;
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

    public void setAreaName(String areaName) {
        this.areaName = areaName;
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

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }

    public void setRemoteId(int remoteId) {
        this.remoteId = remoteId;
    }

    public void setSpId(int spId) {
        this.spId = spId;
    }

    public void setSpName(String spName) {
        this.spName = spName;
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
