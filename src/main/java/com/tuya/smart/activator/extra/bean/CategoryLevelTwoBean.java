package com.tuya.smart.activator.extra.bean;

/** A product under a top category: what the user picks to pair. */
public class CategoryLevelTwoBean {
    private String level;
    private String name;
    private String tagCode;

    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTagCode() { return tagCode; }
    public void setTagCode(String tagCode) { this.tagCode = tagCode; }
}
