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
        private String detailId;
        private String detailName;
        private String msg;
        private int status;
        private String icon;
        public String getDetailId() { return detailId; }
        public void setDetailId(String detailId) { this.detailId = detailId; }
        public String getDetailName() { return detailName; }
        public void setDetailName(String detailName) { this.detailName = detailName; }
        public String getMsg() { return msg; }
        public void setMsg(String msg) { this.msg = msg; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        public String getIcon() { return icon; }
        public void setIcon(String icon) { this.icon = icon; }
    }
}
