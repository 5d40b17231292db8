package com.tuya.smart.ipc.messagecenter.bean;

/** A camera's alarm message: its attached videos, audios and pictures (urls). */
public class CameraMessageBean {
    private String[] attachVideos;
    private String[] attachAudios;
    private String[] attachPics;

    public String[] getAttachVideos() {
        return attachVideos;
    }

    public void setAttachVideos(String[] attachVideos) {
        this.attachVideos = attachVideos;
    }

    public String[] getAttachAudios() {
        return attachAudios;
    }

    public void setAttachAudios(String[] attachAudios) {
        this.attachAudios = attachAudios;
    }

    public String[] getAttachPics() {
        return attachPics;
    }

    public void setAttachPics(String[] attachPics) {
        this.attachPics = attachPics;
    }
}
