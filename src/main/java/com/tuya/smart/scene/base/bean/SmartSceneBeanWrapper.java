package com.tuya.smart.scene.base.bean;

/**
 * One row of the scene list: a scene (with its index), a title, an empty tip with its image, or the
 * count of invalid scenes; the item type tells the adapter which.
 */
public class SmartSceneBeanWrapper {
    private SmartSceneBean smartSceneBean;
    private int index;
    private int itemType;
    private String title;
    private int imageRes;
    private int invalidSize;

    public SmartSceneBeanWrapper(SmartSceneBean smartSceneBean, int index, int itemType) {
        this.smartSceneBean = smartSceneBean;
        this.index = index;
        this.itemType = itemType;
    }

    public SmartSceneBeanWrapper(String title, int itemType) {
        this.title = title;
        this.itemType = itemType;
    }

    public SmartSceneBeanWrapper(String title, int imageRes, int itemType) {
        this.title = title;
        this.imageRes = imageRes;
        this.itemType = itemType;
    }

    public SmartSceneBeanWrapper(int invalidSize, int itemType) {
        this.invalidSize = invalidSize;
        this.itemType = itemType;
    }

    public SmartSceneBean getSmartSceneBean() { return smartSceneBean; }
    public int getIndex() { return index; }
    public int getItemType() { return itemType; }
    public String getTitle() { return title; }
    public int getImageRes() { return imageRes; }
    public int getInvalidSize() { return invalidSize; }
}
