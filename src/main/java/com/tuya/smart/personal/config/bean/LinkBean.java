package com.tuya.smart.personal.config.bean;

/** A personal-center entry's configured link and whether the entry is shown. */
public class LinkBean {

    private String link;
    private boolean show;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
