package com.tuya.smart.scene.base.bean;

/** A face-recognition person or group (type PERSON, GROUP or STRANGER). */
public class FacePersonGroupBean {
    private String id;
    private String name;
    private String type;
    private boolean checked;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}
