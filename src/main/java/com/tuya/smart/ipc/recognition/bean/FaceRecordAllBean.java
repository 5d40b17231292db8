package com.tuya.smart.ipc.recognition.bean;

import java.io.Serializable;

/** One time a camera recognised a known face: when (seconds), the scene's picture, and whether it is chosen. */
public class FaceRecordAllBean implements Serializable {
    private String id;
    private int createTime;
    private String path;
    private String devName;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
