package com.tuya.smart.activator.extra.bean;

import java.io.Serializable;
import java.util.List;

/** One pairing mode of a product ({@code ConfigModeEnum.getType()}) with the steps of its reset guide. */
public class LinkModeBean implements Serializable {
    private int linkMode;
    private List<LinkModeStepBean> leadList;

    public int getLinkMode() { return linkMode; }
    public void setLinkMode(int linkMode) { this.linkMode = linkMode; }
    public List<LinkModeStepBean> getLeadList() { return leadList; }
    public void setLeadList(List<LinkModeStepBean> leadList) { this.leadList = leadList; }
}
