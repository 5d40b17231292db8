package com.syteno.stencil.bean.scan;

/**
 * The cloud's reading of a scanned code (API tuya.m.qrcode.parse): the action it names
 * (device_net_conn, device_net_conn_bind_nb, ...) and that action's data.
 */
public class ScanBean {
    private String actionName;
    private Object actionData;

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public Object getActionData() {
        return actionData;
    }

    public void setActionData(Object actionData) {
        this.actionData = actionData;
    }
}
