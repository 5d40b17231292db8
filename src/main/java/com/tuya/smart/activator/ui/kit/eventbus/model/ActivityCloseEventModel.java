/*
 * Event that asks pages to close, either by a type string or by a list of page action names. Each
 * constructor fills only one of the two, and the other stays null.
 */
package com.tuya.smart.activator.ui.kit.eventbus.model;

import java.util.List;

public class ActivityCloseEventModel {
    /**
     * Marker value a caller can pass as the type to ask for every page to close.
     */
    public static final String CLOSE_ALL_PAGE = "close_all";

    private String type;
    private List<String> actionList;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ActivityCloseEventModel(String type) {
        this.type = type;
    }

    public ActivityCloseEventModel(List<String> actionList) {
        this.actionList = actionList;
    }

    public List<String> getActionList() {
        return actionList;
    }

    public void setActionList(List<String> actionList) {
        this.actionList = actionList;
    }
}
