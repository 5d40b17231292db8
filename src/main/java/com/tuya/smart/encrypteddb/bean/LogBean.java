package com.tuya.smart.encrypteddb.bean;

/** A row of the encrypted database's log tables ("log", "temporary_log"). */
public class LogBean {
    private Long id;
    private String eventId;
    private int type;
    private long t;
    private String log;
    private String createId;
    private String repeatKey;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getEventId() { return eventId; }
    public void setEventId(String eventId) { this.eventId = eventId; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public long getT() { return t; }
    public void setT(long t) { this.t = t; }
    public String getLog() { return log; }
    public void setLog(String log) { this.log = log; }
    public String getCreateId() { return createId; }
    public void setCreateId(String createId) { this.createId = createId; }
    public String getRepeatKey() { return repeatKey; }
    public void setRepeatKey(String repeatKey) { this.repeatKey = repeatKey; }
}
