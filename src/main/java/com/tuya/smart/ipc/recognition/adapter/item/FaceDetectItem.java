package com.tuya.smart.ipc.recognition.adapter.item;

/** A known face in the face recognition list: its name, picture, id and whether it is selected. */
public class FaceDetectItem {

    public enum STATUS {
        UNDERMINED
    }

    private final String title;
    private final String aver;
    private final STATUS status;
    private final String id;
    private final int type;
    private final Object encryption;
    private boolean select;

    public FaceDetectItem(String title, String aver, STATUS status, String id, int type, Object encryption) {
        this.title = title;
        this.aver = aver;
        this.status = status;
        this.id = id;
        this.type = type;
        this.encryption = encryption;
    }

    public String getTitle() {
        return title;
    }

    public String getAver() {
        return aver;
    }

    public String getId() {
        return id;
    }

    public Object getEncryption() {
        return encryption;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
