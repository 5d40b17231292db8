package com.tuya.smart.panel.usecase.panelmore.bean;

/**
 * An entry of configList.json's lists ("deviceDetail", "devBaseInfo"): the kind of row (type), its
 * place in the menu (order, set from its position in the list) and, for a web row, its title and
 * url; an empty row's height (dp).
 */
public class PanelMoreConfigBean {
    private String type;
    private float order;
    private String title;
    private String url;
    private int height;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public float getOrder() {
        return order;
    }

    public void setOrder(float order) {
        this.order = order;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
