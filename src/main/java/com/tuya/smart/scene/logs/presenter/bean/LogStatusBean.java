package com.tuya.smart.scene.logs.presenter.bean;

/** A row of the scene log list: the record and its day, month and weekday. Written from its callers. */
public class LogStatusBean implements java.io.Serializable {

    private String sceneId;
    private String executeMessage;
    private String date;
    private String month;
    private String day;
    private String weekend;
    private int type;
    private int executeResult;
    private String execResultMsg;
    private long execTime;
    private String eventId;

    public String getSceneId() { return sceneId; }
    public void setSceneId(String sceneId) { this.sceneId = sceneId; }
    public String getExecuteMessage() { return executeMessage; }
    public void setExecuteMessage(String executeMessage) { this.executeMessage = executeMessage; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getMonth() { return month; }
    public void setMonth(String month) { this.month = month; }
    public String getDay() { return day; }
    public void setDay(String day) { this.day = day; }
    public String getWeekend() { return weekend; }
    public void setWeekend(String weekend) { this.weekend = weekend; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getExecuteResult() { return executeResult; }
    public void setExecuteResult(int executeResult) { this.executeResult = executeResult; }
    public String getExecResultMsg() { return execResultMsg; }
    public void setExecResultMsg(String execResultMsg) { this.execResultMsg = execResultMsg; }
    public long getExecTime() { return execTime; }
    public void setExecTime(long execTime) { this.execTime = execTime; }
    public String getEventId() { return eventId; }
    public void setEventId(String eventId) { this.eventId = eventId; }
}
