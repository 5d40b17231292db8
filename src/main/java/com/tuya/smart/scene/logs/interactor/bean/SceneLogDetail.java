package com.tuya.smart.scene.logs.interactor.bean;

/** One action of a scene run, with the devices it reached. Written from its callers. */
public class SceneLogDetail implements java.io.Serializable {

    private String actionId;
    private String actionEntityId;
    private String actionEntityName;
    private long executeTime;
    private int execStatus;
    private String errorCode;
    private String errorMsg;
    private String actionUrl;
    private String actionExecutor;
    private java.util.List<ExecExceptionDetail> execExceptionDetailList;

    public String getActionId() { return actionId; }
    public void setActionId(String actionId) { this.actionId = actionId; }
    public String getActionEntityId() { return actionEntityId; }
    public void setActionEntityId(String actionEntityId) { this.actionEntityId = actionEntityId; }
    public String getActionEntityName() { return actionEntityName; }
    public void setActionEntityName(String actionEntityName) { this.actionEntityName = actionEntityName; }
    public long getExecuteTime() { return executeTime; }
    public void setExecuteTime(long executeTime) { this.executeTime = executeTime; }
    public int getExecStatus() { return execStatus; }
    public void setExecStatus(int execStatus) { this.execStatus = execStatus; }
    public String getErrorCode() { return errorCode; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    public String getErrorMsg() { return errorMsg; }
    public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }
    public String getActionUrl() { return actionUrl; }
    public void setActionUrl(String actionUrl) { this.actionUrl = actionUrl; }
    public String getActionExecutor() { return actionExecutor; }
    public void setActionExecutor(String actionExecutor) { this.actionExecutor = actionExecutor; }
    public java.util.List<ExecExceptionDetail> getExecExceptionDetailList() { return execExceptionDetailList; }
    public void setExecExceptionDetailList(java.util.List<ExecExceptionDetail> execExceptionDetailList) { this.execExceptionDetailList = execExceptionDetailList; }
}
