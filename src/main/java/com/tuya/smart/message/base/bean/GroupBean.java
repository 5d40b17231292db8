package com.tuya.smart.message.base.bean;

/**
 * The family that owns a device or a scene, as the server names it.
 */
public class GroupBean {
    private long id;
    private String name;
    private boolean sharing;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isSharing() { return sharing; }
    public void setSharing(boolean sharing) { this.sharing = sharing; }
}
