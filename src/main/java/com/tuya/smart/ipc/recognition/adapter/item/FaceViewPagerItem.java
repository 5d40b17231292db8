/*
 * Plain holder for one face entry in a pager. It keeps background, profile, time, location and id
 * strings, an int selection flag, and an untyped encryption object, each with a getter and setter.
 */
package com.tuya.smart.ipc.recognition.adapter.item;

public class FaceViewPagerItem {

    private String backGround;
    private String profile;
    private String time;
    private String location;
    private String id;
    /**
     * Set to -1 by the constructor and changed only through setBeChoosed. No other value has a
     * meaning assigned in this class.
     */
    private int beChoosed;
    /**
     * Typed as Object and stored exactly as given. Nothing in this class reads or interprets it.
     */
    private Object encryption;

    public FaceViewPagerItem(String backGround, String profile, String time, String location, String id, Object encryption) {
        this.backGround = backGround;
        this.profile = profile;
        this.time = time;
        this.location = location;
        this.id = id;
        // The selection flag is not a constructor parameter, so every new item starts at -1.
        this.beChoosed = -1;
        this.encryption = encryption;
    }

    public String getBackGround() {
        return backGround;
    }

    public int getBeChoosed() {
        return beChoosed;
    }

    public Object getEncryption() {
        return encryption;
    }

    public String getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getProfile() {
        return profile;
    }

    public String getTime() {
        return time;
    }

    public void setBackGround(String backGround) {
        this.backGround = backGround;
    }

    public void setBeChoosed(int beChoosed) {
        this.beChoosed = beChoosed;
    }

    public void setEncryption(Object encryption) {
        this.encryption = encryption;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
