package com.tuya.smart.activator.guide.api.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The pairing guide the cloud keeps for one pairing mode: its lead pages (pictures and texts), in order. */
public class TyGuideInfoBean implements Serializable {
    private List<Object> activatorLeadList = new ArrayList<>();

    public List<Object> getActivatorLeadList() { return activatorLeadList; }
    public void setActivatorLeadList(List<Object> activatorLeadList) { this.activatorLeadList = activatorLeadList; }
}
