/*
 * Abstract base for the dialog content beans, holding one arbitrary selected object (initially
 * null) and an integer position (initially 0).
 */
package com.tuya.smart.scene.ui.widget.iconstyledialog.bean;

public abstract class SceneAbsContentTypeViewBean {

    private Object currentObject = null;

    private int position;

    public Object getCurrentObject() {
        return currentObject;
    }

    public int getPosition() {
        return position;
    }

    public void setCurrentObject(Object currentObject) {
        this.currentObject = currentObject;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
