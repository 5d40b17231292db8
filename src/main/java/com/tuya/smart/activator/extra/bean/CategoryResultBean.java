package com.tuya.smart.activator.extra.bean;

import java.util.ArrayList;
import java.util.List;

/** The pairing guide's categories. */
public class CategoryResultBean {
    private List<CategoryLevelOneBean> level1List = new ArrayList<>();
    /** The first category's level-2 list, sent along so the list opens without a second request. */
    private List<CategoryLevelTwoBean> defaultLevel2List = new ArrayList<>();
    /** The gateways (wired and Wi-Fi) a sub-device may join. */
    private List<CategoryLevelThirdBean> defaultWglist = new ArrayList<>();

    public List<CategoryLevelOneBean> getLevel1List() { return level1List; }
    public void setLevel1List(List<CategoryLevelOneBean> level1List) { this.level1List = level1List; }
    public List<CategoryLevelTwoBean> getDefaultLevel2List() { return defaultLevel2List; }
    public void setDefaultLevel2List(List<CategoryLevelTwoBean> defaultLevel2List) { this.defaultLevel2List = defaultLevel2List; }
    public List<CategoryLevelThirdBean> getDefaultWglist() { return defaultWglist; }
    public void setDefaultWglist(List<CategoryLevelThirdBean> defaultWglist) { this.defaultWglist = defaultWglist; }
}
