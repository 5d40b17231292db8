package com.tuya.smart.activator.extra.bean;

/** A product under a top category: what the user picks to pair. */
public class CategoryLevelTwoBean {
    private String level;
    private String name;
    private String tagCode;
    /** The products under this level-2 title in the device type list. */
    private java.util.List<CategoryLevelThirdBean> level3Items;

    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTagCode() { return tagCode; }
    public void setTagCode(String tagCode) { this.tagCode = tagCode; }
    public java.util.List<CategoryLevelThirdBean> getLevel3Items() { return level3Items; }
    public void setLevel3Items(java.util.List<CategoryLevelThirdBean> level3Items) { this.level3Items = level3Items; }
}
