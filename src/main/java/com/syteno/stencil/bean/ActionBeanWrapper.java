package com.syteno.stencil.bean;

/**
 * One choice of a scene action screen's list: its id (the row's menu tag) and the key chosen for it.
 */
public class ActionBeanWrapper {
    private int id;
    private Object chooseKey;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getChooseKey() {
        return chooseKey;
    }

    public void setChooseKey(Object chooseKey) {
        this.chooseKey = chooseKey;
    }
}
