// Stand-in for the cloud SDK (not served): SceneLogDetailBean, written from its callers.
package com.tuya.smart.home.sdk.bean.scene;

import java.util.List;

public class SceneLogDetailBean implements java.io.Serializable {
    private Object actionEntityId;
    private Object actionEntityName;
    private Object actionEntityUrl;
    private Object actionExecutor;
    private String actionId;
    private List<SceneLogDetailBean.Detail> detail;
    private Object errorCode;
    private Object errorMsg;
    private Object execStatus;
    private Object executeTime;

    @SuppressWarnings("unchecked")
    public <T> T getActionEntityId() { return (T) actionEntityId; }
    @SuppressWarnings("unchecked")
    public <T> T getActionEntityName() { return (T) actionEntityName; }
    @SuppressWarnings("unchecked")
    public <T> T getActionEntityUrl() { return (T) actionEntityUrl; }
    @SuppressWarnings("unchecked")
    public <T> T getActionExecutor() { return (T) actionExecutor; }
    public String getActionId() { return actionId; }
    public List<SceneLogDetailBean.Detail> getDetail() { return detail; }
    @SuppressWarnings("unchecked")
    public <T> T getErrorCode() { return (T) errorCode; }
    @SuppressWarnings("unchecked")
    public <T> T getErrorMsg() { return (T) errorMsg; }
    @SuppressWarnings("unchecked")
    public <T> T getExecStatus() { return (T) execStatus; }
    @SuppressWarnings("unchecked")
    public <T> T getExecuteTime() { return (T) executeTime; }
    public static class Detail {
    }
}
