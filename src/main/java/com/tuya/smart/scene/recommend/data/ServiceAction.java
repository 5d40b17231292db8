/*
 * Mutable holder pairing a scene task with a package description and an integer service status.
 * The constructor sets only the task, so the description stays null and the status stays 0 until
 * their setters are called.
 */
package com.tuya.smart.scene.recommend.data;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;

public class ServiceAction {
    private String packageDesc;
    private int serviceStatus;
    private SceneTask action;

    public ServiceAction(SceneTask action) {
        this.action = action;
    }

    public SceneTask getAction() {
        return action;
    }

    public String getPackageDesc() {
        return packageDesc;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public void setAction(SceneTask action) {
        this.action = action;
    }

    public void setPackageDesc(String packageDesc) {
        this.packageDesc = packageDesc;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }
}
