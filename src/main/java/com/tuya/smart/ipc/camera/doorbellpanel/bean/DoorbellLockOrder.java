/*
 * Holds the lockList string returned by DoorbellRemoteUnlockBusiness.getLockOrder.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.bean;

import androidx.annotation.Keep;

@Keep
public class DoorbellLockOrder {

    private String lockList;

    public String getLockList() {
        return lockList;
    }

    public void setLockList(String lockList) {
        this.lockList = lockList;
    }
}
