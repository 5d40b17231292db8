package com.tuya.smart.personal.base.bean;

/** A cloud project the account has authorized (its name and cloud app id). */
public class CloudProjectBean {

    private String name;
    private String cappId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCappId() {
        return cappId;
    }

    public void setCappId(String cappId) {
        this.cappId = cappId;
    }
}
