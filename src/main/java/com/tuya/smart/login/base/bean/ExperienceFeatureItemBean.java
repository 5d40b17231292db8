package com.tuya.smart.login.base.bean;

/** A row of the experience (guest) mode's feature list: a title and its text; the first row is the list's head. */
public class ExperienceFeatureItemBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
