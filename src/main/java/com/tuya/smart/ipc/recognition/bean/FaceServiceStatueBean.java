package com.tuya.smart.ipc.recognition.bean;

/** The state of a camera's face recognition service ("activated" once it is bought). */
public class FaceServiceStatueBean {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
