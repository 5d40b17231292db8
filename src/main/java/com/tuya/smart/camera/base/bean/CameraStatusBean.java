/*
 * Pairs a camera P2P handle with a playing flag so that one object per device carries both. The
 * handle and the flag can both be replaced after construction.
 */
package com.tuya.smart.camera.base.bean;

import com.tuya.smart.camera.middleware.p2p.ISyteNoCameraP2P;

/**
 * @desc ：摄像机的状态
 */
public class CameraStatusBean {

    private ISyteNoCameraP2P<Object> cameraP2P;

    /**
     * Starts as false when the one-argument constructor is used.
     */
    private boolean isPlaying;

    public CameraStatusBean(ISyteNoCameraP2P<Object> cameraP2P) {
        this.cameraP2P = cameraP2P;
    }

    public ISyteNoCameraP2P<Object> getCameraP2P() {
        return cameraP2P;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setCameraP2P(ISyteNoCameraP2P<Object> cameraP2P) {
        this.cameraP2P = cameraP2P;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public CameraStatusBean(ISyteNoCameraP2P<Object> cameraP2P, boolean isPlaying) {
        this.cameraP2P = cameraP2P;
        this.isPlaying = isPlaying;
    }
}
