// Stand-in for the camera SDK (not served): a decoded video frame's size, written from its callers.
package com.tuya.smart.camera.camerasdk.bean;

public class TuyaVideoFrameInfo {
    private int width;
    private int height;

    public TuyaVideoFrameInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
