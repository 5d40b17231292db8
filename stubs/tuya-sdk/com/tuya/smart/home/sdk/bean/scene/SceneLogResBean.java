// Stand-in for the cloud SDK (not served): SceneLogResBean, written from its callers.
package com.tuya.smart.home.sdk.bean.scene;

import java.util.List;

public class SceneLogResBean implements java.io.Serializable {
    private List<SceneLogResBean.SceneLog> datas;

    public List<SceneLogResBean.SceneLog> getDatas() { return datas; }
    public void setDatas(List<SceneLogResBean.SceneLog> datas) { this.datas = datas; }
    public static class SceneLog {
        private String eventId;
        private int execResult;
        private String ruleName;
        private String failureCause;
        private String ruleId;
        private long execTime;
        private String uid;
        private String execResultMsg;
        public String getEventId() { return eventId; }
        public void setEventId(String eventId) { this.eventId = eventId; }
        public int getExecResult() { return execResult; }
        public void setExecResult(int execResult) { this.execResult = execResult; }
        public String getRuleName() { return ruleName; }
        public void setRuleName(String ruleName) { this.ruleName = ruleName; }
        public String getFailureCause() { return failureCause; }
        public void setFailureCause(String failureCause) { this.failureCause = failureCause; }
        public String getRuleId() { return ruleId; }
        public void setRuleId(String ruleId) { this.ruleId = ruleId; }
        public long getExecTime() { return execTime; }
        public void setExecTime(long execTime) { this.execTime = execTime; }
        public String getUid() { return uid; }
        public void setUid(String uid) { this.uid = uid; }
        public String getExecResultMsg() { return execResultMsg; }
        public void setExecResultMsg(String execResultMsg) { this.execResultMsg = execResultMsg; }
    }
}
