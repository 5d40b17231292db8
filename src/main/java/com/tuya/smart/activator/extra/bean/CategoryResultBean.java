package com.tuya.smart.activator.extra.bean;

import java.util.ArrayList;
import java.util.List;

/** The pairing guide's categories. */
public class CategoryResultBean {
    private List<CategoryLevelOneBean> level1List = new ArrayList<>();

    public List<CategoryLevelOneBean> getLevel1List() { return level1List; }
    public void setLevel1List(List<CategoryLevelOneBean> level1List) { this.level1List = level1List; }
}
