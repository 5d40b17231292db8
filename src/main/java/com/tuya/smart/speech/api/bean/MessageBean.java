/*
 * Holds one chat message as plain mutable fields: a code, the text, an untyped data payload, the
 * mode saying which side sent it, a timestamp and a keep-session flag.
 */
package com.tuya.smart.speech.api.bean;

public class MessageBean {

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setData(Object data) {
        Data = data;
    }

    public String getText() {
        return text;
    }

    public Object getData() {
        return Data;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    String code;
    String text;
    /**
     * Untyped payload, so readers must cast it to whatever type the producer stored.
     */
    Object Data;
    int mode;
    long timeStamp;
    boolean keepSession;

    public boolean isKeepSession() {
        return keepSession;
    }

    public void setKeepSession(boolean keepSession) {
        this.keepSession = keepSession;
    }

    /**
     * Values for mode; nothing here checks that mode holds one of them, and a new bean starts at
     * 0.
     */
    public static final int MODE_CHAT_TUYA = 2;
    public static final int MODE_CHAT_USER = 3;
}
