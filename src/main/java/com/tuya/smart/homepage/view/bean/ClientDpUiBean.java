package com.tuya.smart.homepage.view.bean;

/** A data point shown on a home item's card (besides its switch): its id, name and value text. */
public class ClientDpUiBean {
    private String id;
    private String parentId;
    private String name;
    private String value;
    private String iconFontContent;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getParentId() { return parentId; }
    public void setParentId(String parentId) { this.parentId = parentId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public String getIconFontContent() { return iconFontContent; }
    public void setIconFontContent(String iconFontContent) { this.iconFontContent = iconFontContent; }
}
