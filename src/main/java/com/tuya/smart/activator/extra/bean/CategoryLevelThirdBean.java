package com.tuya.smart.activator.extra.bean;

import java.util.List;

/** A picked product's pairing detail: its pairing modes and whether a guide leads the way. */
public class CategoryLevelThirdBean {
    private DeviceTypeConfigBean display;
    private String category;
    private boolean enableLead;
    private List<LinkModeBean> linkModes;
    private List<Integer> linkModeTypes;
    private String pid;
    private String sale;
    private String name;
    private String icon;
    private String activatorDes;

    public DeviceTypeConfigBean getDisplay() { return display; }
    public void setDisplay(DeviceTypeConfigBean display) { this.display = display; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public boolean isEnableLead() { return enableLead; }
    public void setEnableLead(boolean enableLead) { this.enableLead = enableLead; }
    public List<LinkModeBean> getLinkModes() { return linkModes; }
    public void setLinkModes(List<LinkModeBean> linkModes) { this.linkModes = linkModes; }
    /** The pairing modes' numbers ({@code ConfigModeEnum.getType()}), the first the product's usual one. */
    public List<Integer> getLinkModeTypes() { return linkModeTypes; }
    public void setLinkModeTypes(List<Integer> linkModeTypes) { this.linkModeTypes = linkModeTypes; }
    public String getPid() { return pid; }
    public void setPid(String pid) { this.pid = pid; }
    /** Not empty for a product that is sold only, not paired. */
    public String getSale() { return sale; }
    public void setSale(String sale) { this.sale = sale; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    /** A short note on how the product pairs, shown under its name in the device type list. */
    public String getActivatorDes() { return activatorDes; }
    public void setActivatorDes(String activatorDes) { this.activatorDes = activatorDes; }
}
