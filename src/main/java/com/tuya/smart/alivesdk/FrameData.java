/*
 * Mutable value object describing one image frame: width, height, raw bytes, a timestamp in
 * milliseconds and an eof flag held as an int. BridgeNative passes it to
 * AlgCallback.verifyResultCb with each verification result.
 */
package com.tuya.smart.alivesdk;

import androidx.annotation.Keep;

@Keep
public class FrameData {
    private int width;
    private int height;
    /**
     * The array is kept and returned by reference, so any holder sees changes made through
     * getFrame_data or through the original array.
     */
    private byte[] frame_data;
    private long timestamp_millis;
    /**
     * Kept as an int rather than a boolean, and this class places no limit on its values.
     */
    private int eof;

    public FrameData(int width, int height, byte[] frame_data, long timestamp_millis, int eof) {
        this.width = width;
        this.height = height;
        this.frame_data = frame_data;
        this.timestamp_millis = timestamp_millis;
        this.eof = eof;
    }

    public int getEof() {
        return eof;
    }

    public byte[] getFrame_data() {
        return frame_data;
    }

    public int getHeight() {
        return height;
    }

    public long getTimestamp_millis() {
        return timestamp_millis;
    }

    public int getWidth() {
        return width;
    }

    public void setEof(int eof) {
        this.eof = eof;
    }

    public void setFrame_data(byte[] frame_data) {
        this.frame_data = frame_data;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setTimestamp_millis(long timestamp_millis) {
        this.timestamp_millis = timestamp_millis;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
