/*
 * Holds one entry of a paged face view: image source, name note, time, location and id strings,
 * plus an int selection marker. The constructor sets the marker to -1, and every setter overwrites
 * its field without checks, so callers decide what the marker values mean.
 */
package com.tuya.smart.ipc.old.panelmore.adapter.item;

public class FaceViewPagerItem {
    private String backGround; //底图(图片或者uri)
    private String profile; //人名备注
    private String time; //告警时间
    private String location; //影像地址
    private String id; //影像在Adapter中的位置
    private int beChoosed;

    public FaceViewPagerItem(String backGround, String profile, String time, String location, String id) {
        this.backGround = backGround;
        this.profile = profile;
        this.time = time;
        this.location = location;
        this.id = id;
        // Starts every new entry at -1, the value it keeps until setBeChoosed is called.
        beChoosed = -1;
    }

    public String getBackGround() {
        return backGround;
    }

    public int getBeChoosed() {
        return beChoosed;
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

    /**
     * Stores the value as given; no range is enforced.
     */
    public void setBeChoosed(int current) { //设置当前被选中项
        this.beChoosed = current;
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
