package com.tuya.smart.familylist.bean;

/** The family the user chose to make current. */
public class FamilyChooseRequestBean {

    private long homeId;
    private String name;

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
