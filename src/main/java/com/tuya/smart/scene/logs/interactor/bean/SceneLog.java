package com.tuya.smart.scene.logs.interactor.bean;

/** One scene execution record of the log list (the domain form of the cloud's record). Written from its callers. */
public class SceneLog implements java.io.Serializable {

    private String eventId;
    private int execResult;
    private String execMessage;
    private String failureCause;
    private String ruleId;
    private String ruleName;
    private long execTime;
    private String uid;
    private String execResultMsg;

    public String getEventId() { return eventId; }
    public void setEventId(String eventId) { this.eventId = eventId; }
    public int getExecResult() { return execResult; }
    public void setExecResult(int execResult) { this.execResult = execResult; }
    public String getExecMessage() { return execMessage; }
    public void setExecMessage(String execMessage) { this.execMessage = execMessage; }
    public String getFailureCause() { return failureCause; }
    public void setFailureCause(String failureCause) { this.failureCause = failureCause; }
    public String getRuleId() { return ruleId; }
    public void setRuleId(String ruleId) { this.ruleId = ruleId; }
    public String getRuleName() { return ruleName; }
    public void setRuleName(String ruleName) { this.ruleName = ruleName; }
    public long getExecTime() { return execTime; }
    public void setExecTime(long execTime) { this.execTime = execTime; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getExecResultMsg() { return execResultMsg; }
    public void setExecResultMsg(String execResultMsg) { this.execResultMsg = execResultMsg; }
}
