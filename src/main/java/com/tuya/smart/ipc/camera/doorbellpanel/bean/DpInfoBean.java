/*
 * Holds one data point's code, numeric id and name, as parsed from the list that getLockNames
 * returns.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.bean;

public class DpInfoBean {

    private String code;
    private int dpId;
    private String name;

    public String getCode() {
        return code;
    }

    public int getDpId() {
        return dpId;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDpId(int dpId) {
        this.dpId = dpId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
