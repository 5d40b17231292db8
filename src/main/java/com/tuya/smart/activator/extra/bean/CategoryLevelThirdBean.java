package com.tuya.smart.activator.extra.bean;

import java.util.List;

/** A picked product's pairing detail: its pairing modes and whether a guide leads the way. */
public class CategoryLevelThirdBean {
    private String display;
    private String category;
    private boolean enableLead;
    private List<String> linkModes;

    public String getDisplay() { return display; }
    public void setDisplay(String display) { this.display = display; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public boolean isEnableLead() { return enableLead; }
    public void setEnableLead(boolean enableLead) { this.enableLead = enableLead; }
    public List<String> getLinkModes() { return linkModes; }
    public void setLinkModes(List<String> linkModes) { this.linkModes = linkModes; }
}
