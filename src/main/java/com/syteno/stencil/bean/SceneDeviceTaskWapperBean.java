package com.syteno.stencil.bean;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;

/**
 * A scene action with its display (SceneDeviceTaskBean) and its place in the editor's list.
 */
public class SceneDeviceTaskWapperBean {
    private SceneDeviceTaskBean deviceTaskBean;
    private SceneTask task;
    private int tempId;

    public SceneDeviceTaskBean getDeviceTaskBean() {
        return deviceTaskBean;
    }

    public void setDeviceTaskBean(SceneDeviceTaskBean deviceTaskBean) {
        this.deviceTaskBean = deviceTaskBean;
    }

    public void setTask(SceneTask task) {
        this.task = task;
    }

    public void setTempId(int tempId) {
        this.tempId = tempId;
    }
}
