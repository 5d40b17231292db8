/*
 * Mutable holder for one lock entry: display name, data point code and id, unlock flag and an
 * order index. CameraLockAdapter reads only the name and the unlock flag.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.bean;

public class CameraLockBean {

    private String name;
    private String dpCode;

    /**
     * Kept as a String here, while DpInfoBean stores the data point id as an int.
     */
    private String dpId;
    private boolean isUnLock;

    /**
     * Sort key for the entry. This class never sorts by it.
     */
    private int orderIndex;

    public CameraLockBean(String name, String dpCode, String dpId, boolean isUnLock, int orderIndex) {
        this.name = name;
        this.dpCode = dpCode;
        this.dpId = dpId;
        this.isUnLock = isUnLock;
        this.orderIndex = orderIndex;
    }

    public String getDpCode() {
        return dpCode;
    }

    public String getDpId() {
        return dpId;
    }

    public String getName() {
        return name;
    }


    public int getOrderIndex() {
        return orderIndex;
    }

    public boolean isUnLock() {
        return isUnLock;
    }

    public void setDpCode(String dpCode) {
        this.dpCode = dpCode;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setUnLock(boolean unLock) {
        isUnLock = unLock;
    }
}
