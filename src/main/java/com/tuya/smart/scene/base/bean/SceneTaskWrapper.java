package com.tuya.smart.scene.base.bean;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;

/** A scene action as the execute screen shows it while the scene runs. */
public class SceneTaskWrapper extends SceneTask {
    private boolean delay;
    private boolean delayFinish;
    private String deleyTime;
    private boolean timeOut;
    private String devIconUrl;
    private boolean executeSuccess;
    private boolean online;

    public SceneTaskWrapper(SceneTask task) {
        setId(task.getId());
        setActionExecutor(task.getActionExecutor());
        setEntityId(task.getEntityId());
        setEntityName(task.getEntityName());
        setExecutorProperty(task.getExecutorProperty());
        setExtraProperty(task.getExtraProperty());
    }

    public boolean isDelay() { return delay; }
    public void setDelay(boolean delay) { this.delay = delay; }
    public boolean isDelayFinish() { return delayFinish; }
    public void setDelayFinish(boolean delayFinish) { this.delayFinish = delayFinish; }
    public String getDeleyTime() { return deleyTime; }
    public void setDeleyTime(String deleyTime) { this.deleyTime = deleyTime; }
    public boolean isTimeOut() { return timeOut; }
    public void setTimeOut(boolean timeOut) { this.timeOut = timeOut; }
    public String getDevIconUrl() { return devIconUrl; }
    public void setDevIconUrl(String devIconUrl) { this.devIconUrl = devIconUrl; }
    public boolean isExecuteSuccess() { return executeSuccess; }
    public void setExecuteSuccess(boolean executeSuccess) { this.executeSuccess = executeSuccess; }
    public boolean isOnline() { return online; }
    public void setOnline(boolean online) { this.online = online; }
}
