// Stand-in for the cloud SDK (not served): ExecuteLogDetail, written from its callers: one action of a
// scene run's log (its kind, the device or group it acted on and that one's icon).
package com.tuya.smart.scene.model.log;

public class ExecuteLogDetail {
    private String actionExecutor;
    private String actionEntityId;
    private String actionEntityUrl;

    public String getActionExecutor() { return actionExecutor; }
    public void setActionExecutor(String actionExecutor) { this.actionExecutor = actionExecutor; }
    public String getActionEntityId() { return actionEntityId; }
    public void setActionEntityId(String actionEntityId) { this.actionEntityId = actionEntityId; }
    public String getActionEntityUrl() { return actionEntityUrl; }
    public void setActionEntityUrl(String actionEntityUrl) { this.actionEntityUrl = actionEntityUrl; }
}
