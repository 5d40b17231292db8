package com.tuya.smart.activator.extra.bean;

/** A top category of the pairing guide (lighting, electrical, ...). */
public class CategoryLevelOneBean {
    private String level;
    private String name;
    private int type;

    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
