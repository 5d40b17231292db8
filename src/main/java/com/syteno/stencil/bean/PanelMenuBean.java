package com.syteno.stencil.bean;

/**
 * One choice of an action sheet: its id, handed back when it is picked, and the text it shows.
 */
public class PanelMenuBean {

    private int id;
    private int stringId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStringId() {
        return stringId;
    }

    public void setStringId(int stringId) {
        this.stringId = stringId;
    }
}
