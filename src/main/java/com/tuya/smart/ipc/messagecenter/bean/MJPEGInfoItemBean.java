/*
 * Mutable data holder for one MJPEG item: its file path and name, an index, a raw timestamp with a
 * readable string form, and a selection flag, each exposed through a plain getter and setter with
 * no checks.
 */
package com.tuya.smart.ipc.messagecenter.bean;

public class MJPEGInfoItemBean {
    private String filePath;
    private int index;
    private String filename;
    private long timestamp; // 时间戳
    private String timestampString; // 根据时间戳转换的可读字符串
    private boolean isSelected; // 是否选中

    public String getFilePath() {
        return filePath;
    }

    public String getFilename() {
        return filename;
    }

    public int getIndex() {
        return index;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTimestampString() {
        return timestampString;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Set independently of setTimestamp, so nothing here keeps the two timestamp fields in step.
     */
    public void setTimestampString(String timestampString) {
        this.timestampString = timestampString;
    }
}
